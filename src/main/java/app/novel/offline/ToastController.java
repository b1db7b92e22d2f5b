/*
 * Keeps a toast on screen beyond its normal length by showing it again on a timer until a set
 * duration passes. startTimers starts a repeat timer that shows it at once and every 3500 ms after
 * that. It also starts an expire timer that, after duration ms, cancels the toast and the repeat
 * timer. dismiss stops both early.
 */
package app.novel.offline;

import android.widget.Toast;

import java.util.Timer;

import novel.shelf.guide.NovelHelper;
import app.novel.detail.NovelLog;

public class ToastController {
    public Timer repeatTimer;
    public Timer expireTimer;
    public Toast toast;
    /**
     * Total display time in milliseconds, used as the expire timer's delay.
     */
    public int duration;

    public ToastController(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    public void dismiss() {
        try {
            this.cancelToast(this.toast);
            if (this.repeatTimer != null) {
                this.repeatTimer.cancel();
            }
            if (this.expireTimer != null) {
                this.expireTimer.cancel();
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void cancelToast(final Toast toast) {
        NovelHelper.postToMainThread(new ToastCancelRunnable(this, toast));
    }

    public void startTimers() {
        try {
            repeatTimer = new Timer();
            repeatTimer.schedule(new ToastRepeatTask(this), 0, 3500);

            expireTimer = new Timer();
            expireTimer.schedule(new ToastExpireTask(this), duration);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void showToast(final Toast toast) {
        NovelHelper.postToMainThread(new ToastShowRunnable(this, toast));
    }
}
