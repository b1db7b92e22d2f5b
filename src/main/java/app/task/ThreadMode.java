package app.task;

/**
 * The thread a task step runs on.
 */
public enum ThreadMode {
    UI_THREAD,
    WORK_THREAD
}
