/*
 * Runs Tasks on a shared pool of two threads, created lazily through a double-checked singleton;
 * further tasks wait in the pool's queue.
 */
package com.bytedance.sdk.dp.proguard.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background pool: disk I/O and other work off the main thread.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;
    /**
     * Daemon threads named dpsdk-task, so pending work never keeps the process alive.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "dpsdk-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private TaskExecutor() {
    }

    /**
     * submit captures a task's exception in the returned Future, which is discarded, while execute
     * lets it reach the thread's uncaught-exception handler.
     */
    public void submit(Task task) {
        pool.submit(task);
    }

    public void execute(Task task) {
        pool.execute(task);
    }
}
