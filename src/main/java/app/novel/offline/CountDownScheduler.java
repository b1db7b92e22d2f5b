/*
 * Runs a stepwise countdown. Each scheduleNext call schedules one CountDownTimerTask for the time
 * until remainingMillis reaches the next threshold, then sets remainingMillis to that threshold.
 * The task then calls scheduleNext again. When no threshold lies below the remaining time, stop()
 * cancels and drops the timer.
 */
package app.novel.offline;

import java.util.Timer;

import app.novel.freeread.FreeResult;

public class CountDownScheduler {
    public static CountDownScheduler instance;
    public Timer timer;
    public long remainingMillis;
    public long[] thresholds;
    public FreeResult binding;
    public static boolean isIn = false;

    public CountDownScheduler(long remainingMillis, long[] thresholds) {
        this.thresholds = thresholds;
        this.remainingMillis = remainingMillis;
        this.timer = new Timer();
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance
     * unchanged.
     */
    public static CountDownScheduler getInstance(long remainingMillis, long[] thresholds) {
        if (instance == null) {
            synchronized (CountDownScheduler.class) {
                if (instance == null) {
                    instance = new CountDownScheduler(remainingMillis, thresholds);
                }
            }
        }
        return instance;
    }

    public void stop() {
        isIn = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public void scheduleNext() {
        if (remainingMillis <= 0) {
            return;
        }
        long nextInterval = -1L;
        if (remainingMillis > 0 || thresholds.length > 0) {
            // The first threshold in array order that is below the remaining time wins. With
            // {5000, 1000} and 10000 left, the wait is 5000 and 5000 remain. The next wait is 4000
            // and 1000 remain. After that no threshold is below the remaining time, so stop()
            // runs.
            for (long threshold : thresholds) {
                if (remainingMillis > threshold) {
                    nextInterval = remainingMillis - threshold;
                    break;
                }
            }
        }
        if (nextInterval > 0 && timer != null) {
            isIn = true;
            try {
                timer.schedule(new CountDownTimerTask(this), nextInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
            remainingMillis -= nextInterval;
        } else {
            stop();
        }
    }
}
