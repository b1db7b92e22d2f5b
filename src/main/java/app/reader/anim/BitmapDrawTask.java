/*
 * Queued task that renders one page into a caller-supplied bitmap through the widget and reports
 * the result to an optional listener. Because execute sets finished on every path, a repeated run
 * skips the draw.
 */
package app.reader.anim;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.page.PageItem;

public class BitmapDrawTask extends PageTask {
  public ZLAndroidWidget widget;
  public PageItem page;
  public Bitmap bitmap;
  public PageTaskListener listener;

  @Override
  public void execute() {
    // Nothing is drawn when no widget is attached or the task has already run.
    if (widget != null && !finished) {
      // A null or recycled bitmap can't take a draw, so the task just finishes and calls neither
      // listener method.
      if (bitmap != null && !bitmap.isRecycled()) {
        try {
          // onSuccess fires only when drawPage returns true; a false result reports nothing.
          if (widget.drawPage(bitmap, page)) {
            if (listener != null) {
              listener.onSuccess();
            }
          }
        } catch (OutOfMemoryError e) {
          // Running out of memory during the draw is reported as onFailure instead of propagating.
          if (listener != null) {
            listener.onFailure();
          }
        }
      }
    }
    finished = true;
  }

  @Override
  public int getTarget() {
    // Draw tasks have no ring slot, and setTarget ignores its value, so shifting the page ring
    // leaves this task untouched.
    return 0;
  }

  public BitmapDrawTask(PageBitmapCache cache, ZLAndroidWidget widget, PageItem page, Bitmap bitmap, PageTaskListener listener) {
    super(cache, null);
    this.widget = widget;
    this.page = page;
    this.bitmap = bitmap;
    this.listener = listener;
  }

  @Override
  public void setTarget(int value) {
  }
}
