package framework.support.router.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Helpers around a page's creation: posting to the main thread, and the Android 8.0 work-around
 * that a translucent page must not ask for a fixed orientation while it is created.
 */
public final class ActionRouter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActionRouter() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * On Android 8.0 only, clears a fixed orientation before creation and returns it (to hand to
     * afterCreate); otherwise returns -1 and changes nothing.
     */
    public static int beforeCreate(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return -1;
        }
        int orientation = activity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return -1;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        return orientation;
    }

    /** Puts back the orientation beforeCreate cleared. */
    public static void afterCreate(Activity activity, int orientation) {
        if (orientation != -1) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
