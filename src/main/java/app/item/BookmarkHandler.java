/*
 * Runs on the main looper and advances the manager's one-at-a-time queue of load and save tasks.
 * Each finished task posts a code from 1 to 4, and all four get the same treatment. The handler
 * either starts the next queued Runnable on a new thread or marks the manager PROCESSED. Other
 * codes are ignored.
 */
package app.item;

import android.os.Handler;

import app.task.TaskState;
import android.os.Looper;
import android.os.Message;

public class BookmarkHandler extends Handler {
    public final BookmarkManager manager;

    public BookmarkHandler(BookmarkManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
            case 3:
            case 4:
                // With nothing queued the manager goes idle, so the next add or remove starts its
                // own thread directly.
                if (manager.pendingTasks == null || manager.pendingTasks.size() <= 0) {
                    manager.state = TaskState.PROCESSED;
                    break;
                }
                // start the next queued load/save task, if any
                Runnable runnable = manager.pendingTasks.removeFirst();
                if (null != runnable) {
                    Thread thread = new Thread(runnable, "bookmark_task");
                    thread.start();
                } else {
                    manager.state = TaskState.PROCESSED;
                }
                break;
            default:
                break;
        }
    }
}
