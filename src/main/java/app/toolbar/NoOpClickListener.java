/*
 * Click listener that ignores every click; its constructor accepts a ClickHandler and discards it.
 */
package app.toolbar;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(ClickHandler clickHandler) {
    }

    @Override
    public void onClick(View v) {

    }
}
