package app.toast;

/**
 * Closes the toasts of the novel part that are still shown.
 */
public final class ToastDismisser {

    private ToastDismisser() {
    }

    /** Closes every toast still shown: the custom window toast and the system toast. */
    public static void dismissAll() {
        Toaster.cancel();
    }
}
