package app.reader.anim;

import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Draws one animation frame and flags the scroll view; a null canvas leaves the flag unchanged.
 */
public class CanvasDrawTask implements ZLAndroidWidget.d {
  public final ZLAndroidWidget.h scrollView;
  public final PageAnimator drawer;

  @Override
  public void drawFrame(Canvas canvas) {
    if (canvas != null) {
      drawer.draw(canvas);
      scrollView.drawn = true;
    }
  }

  public CanvasDrawTask(ZLAndroidWidget.h scrollView, PageAnimator drawer) {
    this.scrollView = scrollView;
    this.drawer = drawer;
  }
}
