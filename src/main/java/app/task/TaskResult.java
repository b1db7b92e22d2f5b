/*
 * Holds a TaskPayload; getArgs returns its args array, or null when no payload is set.
 */
package app.task;

import app.zenbezo.SchemeCallback;

public class TaskResult implements SchemeCallback {
    public TaskPayload handle;

    public Object[] getArgs() {
        if (this.handle != null) {
            return this.handle.args;
        }
        return null;
    }

    public TaskResult(TaskPayload handle) {
        this.handle = handle;
    }
}
