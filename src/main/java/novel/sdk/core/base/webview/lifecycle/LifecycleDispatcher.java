package novel.sdk.core.base.webview.lifecycle;

import android.app.Activity;
import android.content.Context;

/**
 * Lifecycle checks of the page a web bridge call comes from.
 */
public final class LifecycleDispatcher {

    private LifecycleDispatcher() {
    }

    /** Whether a page can still act on the context: it exists and, for an activity, is neither finishing nor destroyed. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
