/*
 * A one-shot layout callback. On its first run, if the container's icon bar exists and is visible,
 * it hides the left first view that ActionRouter finds in the container.
 */
package app.toolbar;

import android.view.View;
import android.view.ViewTreeObserver;

import novel.sdk.browser.view.toolbar.ToolbarHost;
import ui.kit.action.router.ActionRouter;

public final class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public boolean done;

  public ToolbarHost container;

  public ToolbarLayoutListener(ToolbarHost container) {
    this.container = container;
  }

  @SuppressWarnings("unused")
  @Override
  public void onGlobalLayout() {
    if (done) {
      return;
    }

    ClickHandler bar = ToolbarUtils.getIconBar(container);
    if (bar == null) {
      bar = ToolbarUtils.getIconBar(container);
    } else {
      if (bar.getVisibility() == View.VISIBLE) {
        if (ActionRouter.getLeftFirstView(container) != null) {
          ActionRouter.getLeftFirstView(container).setLeftFirstViewVisibility(false);
        } else {
          ActionRouter.getLeftFirstView(container);
        }
      }
    }
    // This is set even when no bar was found, so later layouts never check again.
    done = true;
  }
}
