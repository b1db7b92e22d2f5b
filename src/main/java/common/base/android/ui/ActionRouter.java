package common.base.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

/**
 * UI-thread helpers for the web bridges: posting to the main thread and showing or hiding the
 * soft keyboard.
 */
public final class ActionRouter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActionRouter() {
    }

    /** Runs the task on the main thread, later. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Shows (true) or hides (false) the soft keyboard for whatever view has focus. */
    public static void handleSoftInput(Context context, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (show) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else if (context instanceof Activity) {
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /** Hides the soft keyboard of the window with this token. */
    public static void handleSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
