/*
 * Main-thread job posted by ToastController.cancelToast that cancels the given toast and does
 * nothing when it is null.
 */
package app.novel.offline;

import android.widget.Toast;

public class ToastCancelRunnable implements Runnable {

    public final Toast toast;

    public ToastCancelRunnable(ToastController controller, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
