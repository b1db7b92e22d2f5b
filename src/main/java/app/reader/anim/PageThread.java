/*
 * Background worker that runs PageTasks one at a time from a FIFO queue guarded by this object's
 * monitor. enqueue drops PreparePageTask in scroll-page mode and BitmapDrawTask otherwise, then
 * wakes the waiting thread. run loops: when idle it blocks in takeNextTask, executes the task,
 * then sleeps 15 ms. A CachedCharStorageException detaches the bridge callback, drops the current
 * and queued tasks, and invalidates the owning cache.
 */
package app.reader.anim;

import java.util.LinkedList;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.action.BookReaderBridge;
import app.reader.engine.base.callback.ReaderCallback;
import app.reader.state.ReaderHost;

public class PageThread extends Thread {

    public boolean stopped;

    public LinkedList<PageTask> queue;

    public PageTask currentTask;

    public final PageBitmapCache owner;

    public PageThread(final PageBitmapCache cache) {
        super();
        this.owner = cache;
        setPriority(Thread.MAX_PRIORITY);
        queue = new LinkedList<PageTask>();
    }

    public synchronized void stopAndClear() {
        queue.clear();
        stopped = true;
    }

    public void enqueue(final PageTask task) {
        if (ShiftPageViewController.isScrollPageMode() && (task instanceof PreparePageTask)) {
            return;
        }
        if (!ShiftPageViewController.isScrollPageMode() && (task instanceof BitmapDrawTask)) {
            return;
        }
        synchronized (this) {
            if (task != null) {
                queue.add(task);
            }
            // Notifies even for a null task; the woken thread just rechecks the queue.
            notifyAll();
        }
    }

    public synchronized void clearQueue() {
        queue.clear();
    }

    public final PageTask takeNextTask() {
        synchronized (this) {
            // Returns null only once stopped. An interrupt while waiting also counts as a stop.
            while (!stopped) {
                if (queue.size() > 0) {
                    return queue.removeFirst();
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    stopped = true;
                }
            }
        }
        return null;
    }

    public final boolean isIdle() {
        synchronized (this) {
            // A null or finished current task counts as idle.
            return currentTask == null || currentTask.finished;
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            if (isIdle()) {
                currentTask = takeNextTask();
            }
            // Rechecked because takeNextTask returns null after a stop, and may hand back a task
            // that is already finished.
            if (!isIdle()) {
                try {
                    currentTask.execute();
                } catch (CachedCharStorageException e) {
                    // Recovery for corrupt cached text: the callback is cleared, pending work is
                    // discarded, and the cache is invalidated so its pages are rebuilt.
                    final BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
                    if (null != controller) {
                        controller.setCallback((ReaderCallback) null);
                    }
                    currentTask = null;
                    synchronized (this) {
                        queue.clear();
                    }
                    owner.invalidate();
                }
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
    }
}
