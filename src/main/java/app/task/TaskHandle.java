/*
 * Wraps a Task, which is serial unless the constructor says otherwise, and lets callers chain
 * processors. schedule submits a TaskRequest bound to this handle and returns a new handle for
 * whatever Task submit returns. start and cancel forward to the wrapped task and do nothing when
 * it is null.
 */
package app.task;

import app.zenbezo.SchemeCallback;

public class TaskHandle implements SchemeCallback {
    public Task task;

    public TaskHandle(String name) {
        this.task = new Task(name, true);
    }

    public TaskHandle(String name, boolean serial) {
        this.task = new Task(name, serial);
    }

    public TaskHandle(Task task) {
        this.task = task;
    }

    public TaskHandle schedule(boolean onUiThread, TaskProcessor taskProcessor) {
        // With no task, schedule returns null rather than a handle, so chained calls need a null
        // check.
        if (this.task != null) {
            return new TaskHandle(this.task.submit(new TaskRequest(this, onUiThread ? ThreadMode.UI_THREAD : ThreadMode.WORK_THREAD, taskProcessor)));
        }
        return null;
    }

    /** Runs the chained steps. */
    public void start() {
        if (this.task != null) {
            this.task.start();
        }
    }

    public void cancel() {
        if (this.task != null) {
            this.task.cancel();
        }
    }
}
