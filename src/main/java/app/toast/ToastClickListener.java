/*
 * Click handler for a toast action area: runs the caller's action, then closes the toast.
 */
package app.toast;

import android.view.View;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public final class ToastClickListener implements View.OnClickListener {

    public final ToastAction listener;

    public ToastClickListener(ToastAction listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both kinds are closed, the weakly held custom toast and the system toast, because either
        // path may have shown it; each check tolerates null.
        if (listener != null) {
            listener.onAction();
        }
        if (Toaster.toastRef != null) {
            final ToastCustom toast = Toaster.toastRef.get();
            if (toast != null) {
                toast.hide();
            }
        }
        if (Toaster.currentToast != null) {
            Toaster.currentToast.cancel();
        }
    }
}
