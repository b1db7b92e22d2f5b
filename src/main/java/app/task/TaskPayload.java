package app.task;

/**
 * The values one task step hands to the next.
 */
public class TaskPayload {
    public Object[] args;

    public TaskPayload(Object... args) {
        this.args = args;
    }
}
