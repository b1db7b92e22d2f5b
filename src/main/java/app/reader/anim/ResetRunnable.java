/*
 * UI runnable that ends a loading state: it marks the menu's loading as canceled, hides the
 * loading view, and tells the reader the load was canceled. Each step is skipped when its target
 * is null.
 */
package app.reader.anim;


import app.reader.state.ReaderUiHost;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;


public class ResetRunnable implements Runnable {
  public final ZLAndroidWidget widget;

  public ResetRunnable(ZLAndroidWidget widget) {
    this.widget = widget;
  }

  @Override
  public void run() {
    if (ZLAndroidWidget.menuControllerOf(widget) != null) {
      ZLAndroidWidget.menuControllerOf(widget).loadingCanceled = true;
    }
    if (ZLAndroidWidget.loadingViewOf(widget) != null) {
      ZLAndroidWidget.loadingViewOf(widget).hideInternal();
    }
    final ReaderUiHost readerApp = ReaderUiHost.mInstance;
    if (readerApp != null) {
      final FBReader reader = readerApp.getReader();
      if (reader != null) {
        reader.onLoadingCanceled();
      }
    }
  }
}
