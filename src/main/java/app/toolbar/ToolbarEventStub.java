/*
 * A popup-dismiss listener that ignores its controller argument and holds no state.
 */
package app.toolbar;

import app.widget.popup.callback.OnPopupDismissListener;

public final class ToolbarEventStub implements OnPopupDismissListener {

  public ToolbarEventStub(ToolbarController target) {
  }
}
