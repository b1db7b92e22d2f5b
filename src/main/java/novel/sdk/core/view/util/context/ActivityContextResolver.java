package novel.sdk.core.view.util.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in.
 */
public final class ActivityContextResolver {

    private ActivityContextResolver() {
    }

    /** The activity behind the view's context (unwrapping context wrappers); else the view's own context, or null without a view. */
    public static Context resolveContext(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return view.getContext();
    }
}
