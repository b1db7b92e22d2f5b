/*
 * Receives a task's result code and payload from CacheTask.notifyCallback.
 */
package app.task.queue;

public interface ResultCallback {
    void onResult(int code, Object... args);
}
