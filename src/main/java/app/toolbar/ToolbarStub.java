/*
 * A popup-cancel listener that ignores its controller argument and holds no state.
 */
package app.toolbar;

import app.widget.popup.callback.OnPopupCancelListener;

public final class ToolbarStub implements OnPopupCancelListener {

  public ToolbarStub(ToolbarController target) {
  }
}
