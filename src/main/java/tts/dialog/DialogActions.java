/*
 * Declares a dialog contract: a cancel check, a confirm action and dismissal.
 */
package tts.dialog;

public interface DialogActions {

    boolean shouldCancel();

    void onConfirm();

    void dismiss();
}
