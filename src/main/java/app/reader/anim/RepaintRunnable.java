package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class RepaintRunnable implements Runnable {
  public final ZLAndroidWidget widget;

  public RepaintRunnable(ZLAndroidWidget widget) {
    this.widget = widget;
  }

  @Override
  public void run() {
    if (ZLAndroidWidget.b(widget) != null) {
      // The cancel handler gets this runnable to reach the widget.
      ZLAndroidWidget.b(widget).showInternal(true, ZLAndroidWidget.g(widget), new RenderCancelHandler(this));
    }
  }
}
