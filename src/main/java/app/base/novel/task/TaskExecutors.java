/*
 * Lazily creates one process-wide holder of a three-thread scheduled pool, which
 * ExecutorUtils.postTask schedules tasks onto.
 */
package app.base.novel.task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The shared thread pool of the novel part's background tasks.
 */
public final class TaskExecutors {
    private static volatile TaskExecutors instance;

    public final ScheduledExecutorService scheduledExecutor = new ScheduledThreadPoolExecutor(3);

    public static TaskExecutors getInstance() {
        // Double-checked locking: the volatile field lets other threads see the built instance,
        // and the second check stops two threads both creating one.
        if (instance == null) {
            synchronized (TaskExecutors.class) {
                if (instance == null) {
                    instance = new TaskExecutors();
                }
            }
        }
        return instance;
    }
}
