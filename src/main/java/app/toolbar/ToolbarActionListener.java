/*
 * Relays the action bar callback to the controller by casting it to MenuHost and calling onAttach;
 * the clicked view goes unused.
 */
package app.toolbar;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

import app.menu.host.MenuHost;

public final class ToolbarActionListener implements BdActionBar.c {

  public final ToolbarController target;

  public ToolbarActionListener(ToolbarController target) {
    this.target = target;
  }

  @Override
  public void a(View arg0) {
    ((MenuHost) target).onAttach();
  }
}
