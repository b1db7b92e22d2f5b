/*
 * Click listener for the action bar's right menu that forwards each click as a refresh to the
 * controller's delegate.
 */
package obnovik.toolbar.tools;

import android.view.View;

import app.menu.callback.MenuDataSource;

public class ToolClickListener implements View.OnClickListener {
    public final ToolbarController presenter;

    @Override
    public void onClick(View v) {
        // The delegate is read at click time, so clicks after removeLayoutListener has cleared it
        // do nothing.
        MenuDataSource delegate = this.presenter.delegate;
        if (delegate != null) {
            delegate.handleRefresh();
        }
    }

    public ToolClickListener(ToolbarController controller) {
        this.presenter = controller;
    }
}
