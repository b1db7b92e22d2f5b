package app.toast;

/**
 * Where a toast sits on the screen.
 */
public enum ToastType {
    MIDDLE,
    BOTTOM
}
