/*
 * UI runnable that shows the widget's loading view with the widget's loading token and the given
 * cancel listener. It does nothing when there is no loading view.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu.CancelListener;

public class PageTaskRunnable implements Runnable{

    public final ZLAndroidWidget widget;
    public final CancelListener callback;

    public PageTaskRunnable(ZLAndroidWidget widget, CancelListener callback) {
        this.widget = widget;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.loadingViewOf(widget) != null) {
            ZLAndroidWidget.loadingViewOf(widget).show(ZLAndroidWidget.loadingTokenOf(widget), callback);
        }
    }
}
