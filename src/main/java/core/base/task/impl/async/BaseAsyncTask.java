package core.base.task.impl.async;

/**
 * Base of the tasks that work off the main thread and give a result of type T.
 */
public abstract class BaseAsyncTask<T> {
}
