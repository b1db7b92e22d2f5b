package app.task;

import app.zenbezo.SchemeCallback;

public class TaskHandle implements SchemeCallback {
    public Task task;

    public TaskHandle(String str) {
        this.task = new Task(str, true);
    }

    public TaskHandle(String str, boolean z) {
        this.task = new Task(str, z);
    }

    public TaskHandle(Task task) {
        this.task = task;
    }

    /**
     * true runs the processor on the UI thread and false on a worker thread; the result is a new
     * handle around the submitted task.
     */
    public TaskHandle schedule(boolean z, TaskProcessor taskProcessor) {
        if (this.task != null) {
            return new TaskHandle(this.task.submit(new TaskRequest(this, z ? ThreadMode.UI_THREAD : ThreadMode.WORK_THREAD, taskProcessor)));
        }
        // A handle without a task yields null rather than a handle.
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
