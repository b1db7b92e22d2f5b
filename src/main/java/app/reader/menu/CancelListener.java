/*
 * Callback invoked when a cancelable loading view is cancelled.
 */
package app.reader.menu;

public interface CancelListener {
    void onCancel();
}
