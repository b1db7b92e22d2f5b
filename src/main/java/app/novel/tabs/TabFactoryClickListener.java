/*
 * Click listener that keeps a TabHostViewFactory reference, passed in at construction.
 */
package app.novel.tabs;

import android.view.View;

public class TabFactoryClickListener implements View.OnClickListener {
    public final TabHostViewFactory factory;

    public TabFactoryClickListener(TabHostViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        TabHostViewFactory factory = this.factory;
    }
}
