/*
 * Carries one scheduled step: the processor to run, the thread mode it runs on, and a name and id
 * that toString prints. deliver and handleError do nothing here.
 */
package app.task;

import java.util.concurrent.atomic.AtomicBoolean;

public class TaskRequest {
    public final TaskProcessor callback;
    public int id;
    public String name;
    public volatile ThreadMode thread;

    public void deliver(Object data) {
    }

    public void handleError(TaskState state) {
    }

    public TaskRequest(TaskHandle taskHandle, ThreadMode thread, TaskProcessor taskPrcessor) {
        // The UI_THREAD default is overwritten at once by the argument, so thread always equals
        // the passed mode, null included.
        this.thread = ThreadMode.UI_THREAD;
        this.thread = thread;
        this.name = null;
        this.callback = taskPrcessor;
        this.id = 0;
        this.name = null;
        new AtomicBoolean(false);
        TaskState state = TaskState.PENDING;
    }

    @Override // java.lang.Object
    public String toString() {
        return "name = " + this.name + "  id = " + this.id + "  " + super.toString();
    }
}
