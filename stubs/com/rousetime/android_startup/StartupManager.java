// Stands for android-startup's StartupManager (library not served): runs the tasks in the order added, on the calling thread or a worker.
package com.rousetime.android_startup;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class StartupManager {
    private static final String TAG = "StartupTrack";
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "startup-worker");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final List<AndroidStartup<?>> startups;
    private final StartupConfig config;
    private final List<Future<?>> awaited = new ArrayList<>();

    private StartupManager(Context context, List<AndroidStartup<?>> startups, StartupConfig config) {
        this.context = context;
        this.startups = startups;
        this.config = config;
    }

    /** Hands the worker tasks to threads, then runs the others here, in the order added. */
    public StartupManager start() {
        // Unlike the library, which orders tasks by their declared dependencies, this stub never
        // sorts them, and every worker task is submitted before any main-thread task runs.
        for (AndroidStartup<?> startup : startups) {
            if (!startup.callCreateOnMainThread()) {
                Future<?> future = WORKERS.submit(() -> run(startup));
                if (startup.waitOnMainThread()) {
                    awaited.add(future);
                }
            }
        }
        for (AndroidStartup<?> startup : startups) {
            if (startup.callCreateOnMainThread()) {
                run(startup);
            }
        }
        return this;
    }

    private void run(AndroidStartup<?> startup) {
        long begin = SystemClock.elapsedRealtime();
        startup.create(context);
        if (config.getLoggerLevel() == LoggerLevel.DEBUG) {
            Log.d(TAG, startup.getClass().getSimpleName() + " done in " + (SystemClock.elapsedRealtime() - begin) + " ms");
        }
    }

    /** Waits (at most the configured timeout) until the worker tasks that ask for it are done. */
    public void await() {
        // Unlike the library, which throws when await is called before start, this stub finds
        // nothing awaited in that case and just returns.
        long deadline = SystemClock.elapsedRealtime() + config.getAwaitTimeout();
        for (Future<?> future : awaited) {
            try {
                future.get(Math.max(0, deadline - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (config.getLoggerLevel() != LoggerLevel.NONE) {
                    Log.e(TAG, "await timed out after " + config.getAwaitTimeout() + " ms");
                }
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static class Builder {
        private final List<AndroidStartup<?>> startups = new ArrayList<>();
        private StartupConfig config = new StartupConfig.Builder().build();

        public Builder addStartup(AndroidStartup<?> startup) {
            startups.add(startup);
            return this;
        }

        public Builder setConfig(StartupConfig config) {
            this.config = config;
            return this;
        }

        public StartupManager build(Context context) {
            return new StartupManager(context, new ArrayList<>(startups), config);
        }
    }
}
