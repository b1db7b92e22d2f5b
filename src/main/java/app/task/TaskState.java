package app.task;

/**
 * Where a piece of background work stands.
 */
public enum TaskState {
    PENDING,
    PROCESSING,
    PROCESSED
}
