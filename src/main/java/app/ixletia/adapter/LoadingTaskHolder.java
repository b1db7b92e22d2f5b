/*
 * Wraps the ShowLoadingTask that is handed to the loading view's show call.
 */
package app.ixletia.adapter;

public class LoadingTaskHolder {
    public final ShowLoadingTask task;

    public LoadingTaskHolder(ShowLoadingTask task) {
        this.task = task;
    }
}
