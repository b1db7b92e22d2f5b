package com.bytedance.sdk.dp.proguard.internal;

import com.bytedance.sdk.dp.proguard.thread.Task;
import com.bytedance.sdk.dp.proguard.thread.TaskExecutor;
import com.bytedance.sdk.dp.proguard.util.SharedPrefs;

public class TimeDiffManager {

    private static TimeDiffManager instance = new TimeDiffManager();

    public static TimeDiffManager getInstance() {
        return instance;
    }

    private SharedPrefs prefs = SharedPrefsHelper.timeDiffSp();
    private volatile long timeDiff;
    private boolean timeDiffSet;

    private TimeDiffManager() {
        // The stored offset loads on a background thread, so getTimeDiff returns 0 until that load
        // finishes. A setTimeDiff call made before then keeps its value over the older stored
        // value.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public void run() {
                long stored = prefs.getLong("time_diff", 0L);
                synchronized (TimeDiffManager.this) {
                    if (!timeDiffSet) {
                        timeDiff = stored;
                    }
                }
            }
        });
    }

    public void setTimeDiff(long diff) {
        synchronized (this) {
            this.timeDiff = diff;
            timeDiffSet = true;
            prefs.putLong("time_diff", diff);
        }
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public long getServerTime() {
        // Local time shifted by the server offset; for example, local 1000 with a diff of -200
        // gives 800.
        return System.currentTimeMillis() + getTimeDiff();
    }
}
