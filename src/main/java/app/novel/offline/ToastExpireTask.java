/*
 * One-shot timer task that hides the controller's toast and stops the repeat timer so the toast is
 * not shown again.
 */
package app.novel.offline;

import java.util.TimerTask;

public class ToastExpireTask extends TimerTask {
    public final ToastController controller;

    public ToastExpireTask(ToastController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.cancelToast(controller.toast);
        if (controller.repeatTimer != null) {
            controller.repeatTimer.cancel();
        }
    }
}
