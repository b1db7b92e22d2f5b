/*
 * Runnable that detaches a custom toast's content and footer views from its window manager and
 * nulls both fields. A second run finds both fields null and does nothing.
 */
package app.widget.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class ToastRemover implements Runnable {
    public final ToastCustom toast;

    @Override
    public void run() {
        if (toast.contentView != null) {
            // A view without a parent is only cleared, so removeView is called only for views that
            // are attached.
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

    public ToastRemover(ToastCustom toast) {
        this.toast = toast;
    }
}
