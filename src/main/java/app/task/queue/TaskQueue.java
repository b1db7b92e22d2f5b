/*
 * Holds pending cache tasks in five lists, one per level. poll takes the head of the
 * lowest-numbered non-empty level, so level 0 runs first. Each list is synchronized on its own,
 * but scans and removals across lists are not atomic. TaskWorker makes every call while holding
 * its own monitor. Methods taking a level ignore values outside 0 to 4.
 */
package app.task.queue;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import reader.settings.DownloadMode;

public class TaskQueue {
    public ArrayList<List<CacheTask>> queues = new ArrayList<>();

    /**
     * Removes every task at that level with the given mode; the index advances only when nothing
     * was removed.
     */
    public void removeByPriority(int level, DownloadMode priority) {
        if (level < 0 || level >= 5) return;
        List<CacheTask> bucket = queues.get(level);
        int i = 0;
        while (i < bucket.size()) {
            CacheTask entry = bucket.get(i);
            if (entry.priority == priority) {
                bucket.remove(entry);
            } else {
                i++;
            }
        }
    }

    /**
     * Only the first match, searching from level 0 upward, is removed and returned.
     */
    public final CacheTask removeByKey(String key) {
        if (TextUtils.isEmpty(key)) return null;
        for (int level = 0; level < 5; level++) {
            int len = queues.get(level).size();
            for (int i = 0; i < len; i++) {
                if (key.equals(queues.get(level).get(i).key)) {
                    return queues.get(level).remove(i);
                }
            }
        }
        return null;
    }

    public TaskQueue() {
        for (int i = 0; i < 5; i++) {
            this.queues.add(Collections.synchronizedList(new LinkedList<>()));
        }
    }

    public QueueEntry poll() {
        for (int i = 0; i < 5; i++) {
            if (this.queues.get(i).size() > 0) {
                return new QueueEntry(this.queues.get(i).remove(0), i);
            }
        }
        return null;
    }

    public void clearQueue(int level) {
        if (level < 0 || level >= 5) return;
        this.queues.get(level).clear();
    }

    /**
     * With append false the task goes to the head, so it is polled before older tasks of its
     * level.
     */
    public void enqueue(int level, CacheTask task, boolean append) {
        if (level < 0 || level >= 5) return;
        if (append) {
            this.queues.get(level).add(task);
        } else {
            this.queues.get(level).add(0, task);
        }
    }

    public int totalSize() {
        int total = 0;
        for (int i = 0; i < 5; i++) {
            total += this.queues.get(i).size();
        }
        return total;
    }
}
