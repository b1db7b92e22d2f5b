package app.base.novel.exec;

import java.util.concurrent.TimeUnit;

import app.base.novel.task.TaskExecutors;

/**
 * Background tasks of the novel part: each task runs on the shared pool under a readable name.
 */
public final class ExecutorUtils {

    private ExecutorUtils() {
    }

    /** Runs the task on the shared pool after the delay (ms); the priority only names the thread's task. */
    public static void postTask(Runnable runnable, String name, int priority, long delayMillis) {
        if (runnable == null) {
            return;
        }
        TaskExecutors.getInstance().scheduledExecutor.schedule(
                new NamedTask(runnable, buildTaskName(name, "pool_" + priority + "_")), Math.max(0L, delayMillis),
                TimeUnit.MILLISECONDS);
    }

    /** The task name with its prefix, e.g. "serial_SaveBook"; a missing name gives the prefix alone. */
    public static String buildTaskName(String name, String prefix) {
        return name == null ? prefix : prefix + name;
    }

    /** Runs the task with the worker thread renamed for its duration. */
    static final class NamedTask implements Runnable {
        final Runnable task;
        final String name;

        NamedTask(Runnable task, String name) {
            this.task = task;
            this.name = name;
        }

        @Override
        public void run() {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } finally {
                thread.setName(old);
            }
        }
    }
}
