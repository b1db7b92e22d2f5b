/*
 * Carries one task taken from a TaskQueue to the worker that runs it.
 */
package app.task.queue;

public class QueueEntry {
    public CacheTask task;

    public QueueEntry(CacheTask t, int level) {
        this.task = t;
    }
}
