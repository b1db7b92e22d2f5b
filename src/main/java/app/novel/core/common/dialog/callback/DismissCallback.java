package app.novel.core.common.dialog.callback;

/**
 * Told when a dialog is dismissed.
 */
public interface DismissCallback {
    void dismiss();
}
