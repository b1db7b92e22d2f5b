// Stand-in for the host app's action-bar handle (app.ui.ActionBarWrapper): wraps a page's BdActionBar.
package app.ui;

import com.baidu.searchbox.ui.BdActionBar;

public class ActionBarWrapper {
    public final BdActionBar actionBar;

    public ActionBarWrapper(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
