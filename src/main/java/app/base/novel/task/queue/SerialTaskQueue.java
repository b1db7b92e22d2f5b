package app.base.novel.task.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks one after another, in the order they were given, on one background thread.
 */
public final class SerialTaskQueue {
    private static volatile SerialTaskQueue instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SerialTaskQueue getInstance() {
        if (instance == null) {
            synchronized (SerialTaskQueue.class) {
                if (instance == null) {
                    instance = new SerialTaskQueue();
                }
            }
        }
        return instance;
    }

    /** Queues the task after the delay (ms); the name and priority only describe it. */
    public void submit(Runnable runnable, String name, int priority, long delayMillis) {
        if (runnable == null) {
            return;
        }
        executor.execute(() -> {
            if (delayMillis > 0) {
                try {
                    TimeUnit.MILLISECONDS.sleep(delayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            runnable.run();
        });
    }
}
