/*
 * Frame drawer that paints the current animation frame with the page animator and then flags the
 * shared animation state as drawn.
 */
package app.reader.anim;

import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class CanvasDrawTask implements ZLAndroidWidget.FrameDrawer {
  public final ZLAndroidWidget.AnimationState scrollView;
  public final PageAnimator drawer;

  @Override
  public void drawFrame(Canvas canvas) {
    // A null canvas leaves drawn unchanged, so the flag only flips after real painting.
    if (canvas != null) {
      drawer.draw(canvas);
      scrollView.drawn = true;
    }
  }

  public CanvasDrawTask(ZLAndroidWidget.AnimationState scrollView, PageAnimator drawer) {
    this.scrollView = scrollView;
    this.drawer = drawer;
  }
}
