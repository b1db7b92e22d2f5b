/*
 * Click handler for the back control. When the host has a delegate, it calls handleBackKey and
 * notifies the host only if that returns false; with no delegate it does nothing.
 */
package app.toolbar;

import android.view.View;

import app.menu.callback.MenuDataSource;
import app.menu.host.MenuHost;

public final class ToolbarClickListener implements View.OnClickListener {

  public final ToolbarController target;

  public ToolbarClickListener(ToolbarController target) {
    this.target = target;
  }

  @Override
  public void onClick(View arg0) {
    MenuHost host = (MenuHost) target;
    MenuDataSource delegate = host.delegate;
    if (delegate != null && !delegate.handleBackKey()) {
      host.notifyHost();
    }
  }
}
