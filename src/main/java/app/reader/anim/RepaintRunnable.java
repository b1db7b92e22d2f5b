/*
 * UI runnable that shows the widget's loading view through showInternal(true, ...) with the
 * loading token and a RenderCancelHandler bound to this widget. It does nothing when there is no
 * loading view.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class RepaintRunnable implements Runnable {
  public final ZLAndroidWidget widget;

  public RepaintRunnable(ZLAndroidWidget widget) {
    this.widget = widget;
  }

  @Override
  public void run() {
    if (ZLAndroidWidget.loadingViewOf(widget) != null) {
      ZLAndroidWidget.loadingViewOf(widget).showInternal(true, ZLAndroidWidget.loadingTokenOf(widget), new RenderCancelHandler(this));
    }
  }
}
