/*
 * Detaches a custom toast's content view and touch-blocking frame through the queued removeView,
 * then nulls both fields so a second run does nothing. Unlike ToastHideRunnable, it does not catch
 * failures.
 */
package app.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class ToastDismissRunnable implements Runnable {

    public final ToastCustom toast;

    public ToastDismissRunnable(ToastCustom toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast.contentView != null) {
            if (toast.contentView.getParent() != null) {
                toast.windowManager.removeView(toast.contentView);
            }
            toast.contentView = null;
        }
        if (toast.footerView != null) {
            if (toast.footerView.getParent() != null) {
                toast.windowManager.removeView(toast.footerView);
            }
            toast.footerView = null;
        }
    }
}
