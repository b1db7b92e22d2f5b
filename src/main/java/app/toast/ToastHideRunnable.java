/*
 * Removes a custom toast's content view and touch-blocking frame synchronously with
 * removeViewImmediate, and nulls each field so repeated runs do nothing.
 */
package app.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class ToastHideRunnable implements Runnable {

    public final ToastCustom toast;

    public ToastHideRunnable(ToastCustom toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        try {
            if (toast.contentView != null) {
                if (toast.contentView.getParent() != null) {
                    toast.windowManager.removeViewImmediate(toast.contentView);
                }
                toast.contentView = null;
            }
            if (toast.footerView != null) {
                if (toast.footerView.getParent() != null) {
                    toast.windowManager.removeViewImmediate(toast.footerView);
                }
                toast.footerView = null;
            }
        } catch (Throwable throwable) {
            if (toast.shown) {
                // Something is wrong
                throw throwable;
            }
        }
    }
}
