/*
 * Plain holder of toolbar views and flags with no methods; callers read and write its public
 * fields directly.
 */
package app.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.BdActionBar;

public final class ToolbarState {

  /**
   * Defaults to true, so state starts as shown.
   */
  public boolean visible = true;

  /**
   * Starts at -1 before any id is assigned.
   */
  public int selectedId = -1;

  public View contentView;

  public FrameLayout frame;

  public BdActionBar actionBar;

  public View anchorView;

  public int position;

  public BdActionBar.a menuListener;
}
