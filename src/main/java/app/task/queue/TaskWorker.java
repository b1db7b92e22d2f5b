/*
 * A single background thread that runs cache tasks one at a time from a TaskQueue. submit stores a
 * task and wakes takeTask, which waits until something is queued. run executes the task outside
 * the monitor, then clears current. Every method touching current or the queue is synchronized on
 * the worker, which CacheTask.notifyCallback also locks.
 */
package app.task.queue;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import reader.settings.DownloadMode;

public class TaskWorker extends Thread {
    public CacheTask current;
    public boolean stopped;
    public TaskQueue queue;

    public synchronized void submit(int level, String label, DownloadMode priority, CacheTask task, boolean append) {
        if (task == null || TextUtils.isEmpty(task.key)) return;
        // While any task waits at level 0, every new submission is dropped.
        if (queue.queues.get(0).size() > 0) return;

        task.priority = priority;
        task.tag = label;
        task.level = level;

        preemptIfNeeded(task);
        // Checked after preemption: if preemptIfNeeded just cancelled the running task, a task
        // with the same key is queued again.
        if (current != null && !current.cancelled && TextUtils.equals(current.key, task.key)) {
            return;
        }
        // An older queued task with the same key is dropped, so only the newest copy waits.
        queue.removeByKey(task.key);
        queue.enqueue(level, task, append);
        notifyAll();
    }

    public synchronized boolean isIdle() {
        return current == null || current.cancelled;
    }

    @Override
    public void run() {
        while (!stopped) {
            QueueEntry entry;
            if (isIdle()) {
                entry = takeTask();
                if (entry != null) {
                    synchronized (this) {
                        current = entry.task;
                    }
                }
            }
            // A task cancelled between being taken and this check is never executed; it stays in
            // current until the next takeTask replaces it.
            if (!isIdle() && current != null) {
                current.execute();
                synchronized (this) {
                    current = null;
                }
            }
            try {
                // The 100 ms pause is skipped when that flag is set.
                if (!BookInfoHelper.isDanmuEnabled) {
                    Thread.sleep(100L);
                }
            } catch (InterruptedException ignored) {
                stopped = true;
            }
        }
    }

    /**
     * Returns false only when the key belongs to the running task, which is cancelled. Otherwise
     * any queued task with that key is removed and true is returned. An empty key returns true
     * with nothing done.
     */
    public synchronized boolean cancelByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (current == null || !TextUtils.equals(key, current.key)) {
                queue.removeByKey(key);
                return true;
            }
            current.cancel();
            return false;
        }
        return true;
    }

    public synchronized void cancelLevel(int level) {
        queue.clearQueue(level);
        if (current != null && current.level == level) {
            current.cancel();
        }
    }

    // Cancels the running task when the incoming one has a higher level or an immediate mode on the same level.
    public final synchronized void preemptIfNeeded(CacheTask incoming) {
        if (current == null || current.cancelled) return;
        DownloadMode currentPri = current.priority;
        int currentLevel = current.level;
        int newLevel = incoming.level;
        // A smaller level number always preempts. On the same level, OFFLINEIMMEDIATELY always
        // preempts, while ONLINEIMMEDIATELY preempts only when the running task's mode or tag
        // differs.
        if (currentLevel > newLevel || (currentLevel == newLevel
                && ((currentPri != incoming.priority || !TextUtils.equals(current.tag, incoming.tag))
                && incoming.priority == DownloadMode.ONLINEIMMEDIATELY
                || incoming.priority == DownloadMode.OFFLINEIMMEDIATELY))) {
            current.cancel();
        }
    }

    public TaskWorker() {
        // 10 is Thread.MAX_PRIORITY.
        setPriority(10);
        queue = new TaskQueue();
        stopped = false;
    }

    public synchronized void cancel() {
        if (current != null) current.cancel();
    }

    public synchronized void removeQueued(int level, DownloadMode priority) {
        queue.removeByPriority(level, priority);
    }

    public QueueEntry takeTask() {
        synchronized (this) {
            while (!stopped) {
                if (queue.totalSize() > 0) {
                    return queue.poll();
                }
                try {
                    wait();
                } catch (InterruptedException ignored) {
                    stopped = true;
                    return null;
                }
            }
            return null;
        }
    }
}
