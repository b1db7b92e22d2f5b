/*
 * Forwards each click on the view it is attached to into the held action bar's handleClick,
 * whatever view was clicked.
 */
package app.ui.view;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

public class ActionBarClickListener implements View.OnClickListener {

    public final BdActionBar actionBar;

    public ActionBarClickListener(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        actionBar.handleClick();
    }
}
