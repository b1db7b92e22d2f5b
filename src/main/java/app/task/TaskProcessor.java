/*
 * A step that takes a TaskResult and returns a TaskResult; subclasses supply process.
 */
package app.task;

import app.zenbezo.SchemeCallback;

public abstract class TaskProcessor implements SchemeCallback {
    public abstract TaskResult process(TaskResult taskResult);
}
