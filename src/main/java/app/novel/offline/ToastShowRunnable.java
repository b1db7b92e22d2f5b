/*
 * Main-thread job posted by ToastController.showToast that shows the toast, skipping a null one.
 */
package app.novel.offline;

import android.widget.Toast;

public class ToastShowRunnable implements Runnable {
    public final Toast toast;

    public ToastShowRunnable(ToastController controller, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.show();
        }
    }

}
