/*
 * Periodic timer task that posts the controller's toast for display on the main thread.
 */
package app.novel.offline;

import java.util.TimerTask;

public class ToastRepeatTask extends TimerTask {
    public final ToastController controller;

    public ToastRepeatTask(ToastController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.showToast(controller.toast);
    }
}
