/*
 * Generic listener for a task's lifecycle, carrying typed data on success.
 */
package app.novel.reader.player.callback;

public interface ProgressCallback<T> {
    void onCancel();
    void onDismiss();
    void onFinish();
    void onResult(boolean result);
    void onStart();
    void onSuccess(T data);
}
