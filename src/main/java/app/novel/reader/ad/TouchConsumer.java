package app.novel.reader.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * View.OnTouchListener that consumes all touch events, preventing
 * underlying views from receiving them.
 */
public final class TouchConsumer implements View.OnTouchListener {
  /**
   * Returning true marks every event as handled, so the view's own click and scroll handling never
   * sees it.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
