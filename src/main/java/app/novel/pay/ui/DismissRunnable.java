/*
 * Dismisses the controller's popup after detaching its container from FastClickGuard; a null popup
 * makes the run a no-op.
 */
package app.novel.pay.ui;

import app.novel.offline.FastClickGuard;

public class DismissRunnable implements Runnable {
    public final PayPopupController dialog;

    public DismissRunnable(PayPopupController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.popup != null) {
            FastClickGuard.detachView(dialog.container);
            dialog.popup.dismiss();
        }
    }
}
