package app.base.novel.task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether serial tasks go to the shared scheduler instead of the serial queue (off unless set).
 */
public final class TaskSettings {
    public static final AtomicBoolean schedulerEnabled = new AtomicBoolean(false);

    private TaskSettings() {
    }

    /** The setting lives in memory only, so there is nothing to read. */
    public static void load() {
    }
}
