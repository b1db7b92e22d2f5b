/*
 * Main-thread step of AppConfig.startTimer: it builds a ReaderCountdown, attaches the shared
 * ProgressListener and starts it.
 */
package app.reader.action;

import app.reader.stats.ReaderCountdown;

public class StartTimerTask implements Runnable {
    public final AppConfig manager;
    public final long delayMs;
    public final int durationSeconds;

    @Override
    public void run() {
        AppConfig manager = this.manager;
        // delayMs is multiplied by 1000 before it reaches ReaderCountdown, so 5 becomes 5000.
        manager.timer = new ReaderCountdown(this.delayMs * 1000, this.durationSeconds);
        AppConfig manager2 = this.manager;
        ReaderCountdown timer = this.manager.timer;
        timer.listener = manager2.listener;
        timer.start();
        // The cancelled flag is cleared only here, so ticks from this countdown are forwarded
        // again.
        this.manager.cancelled = false;
    }

    public StartTimerTask(AppConfig manager, long j, int i) {
        this.manager = manager;
        this.delayMs = j;
        this.durationSeconds = i;
    }
}
