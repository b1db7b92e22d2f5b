package app.novel.sdk.business.common.bind;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Hands out views that are made once and shown again in new containers.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    /** Takes the view out of the container it was last shown in, so a new one can add it. */
    public static void bind(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
