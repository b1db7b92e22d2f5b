/*
 * Callback fired when the user taps a toast's action button.
 */
package app.toast;

public interface ToastAction {

    void onAction();
}
