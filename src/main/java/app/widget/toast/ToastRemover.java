package app.widget.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

/**
 * Detaches both toast views from the window manager and clears their fields, so a second run does
 * nothing.
 */
public class ToastRemover implements Runnable {
    public final ToastCustom toast;

    @Override
    public void run() {
        if (toast.c != null) {
            // Only views still attached are removed, since removing a detached view would fail.
            if (toast.c.getParent() != null) {
                toast.b.removeView(toast.c);
            }
            toast.c = null;
        }
        if (toast.e != null) {
            if (toast.e.getParent() != null) {
                toast.b.removeView(toast.e);
            }
            toast.e = null;
        }
    }

    public ToastRemover(ToastCustom toast) {
        this.toast = toast;
    }
}
