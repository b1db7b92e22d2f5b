/*
 * Singleton that keeps at most one dislike popup open. show closes any current popup, builds a new
 * DPDislikeRelativeLayout whose choice calls back into dismiss, and shows it as a drop-down under
 * the anchor.
 */
package com.bytedance.sdk.dp.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows the dislike popup under the tapped view; choosing dislikes the item.
 */
public final class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();
    private PopupWindow popup;

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    private DislikeManager() {
    }

    public void show(Activity activity, View anchor, DPDislikeRelativeLayout.OnDislikeListener listener) {
        // Does nothing for a missing activity or anchor, or an activity that is finishing.
        if (activity == null || anchor == null || activity.isFinishing()) {
            return;
        }
        // Closes any popup still open, so only one is ever shown.
        dismiss();
        DPDislikeRelativeLayout content = new DPDislikeRelativeLayout(activity, listener, this::dismiss);
        // The final true makes the popup focusable; together with outside-touchable, a tap outside
        // closes it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        final PopupWindow shown = popup;
        // Clears the field only if it still holds this popup, so a late dismiss of an older popup
        // cannot drop a newer one.
        popup.setOnDismissListener(() -> { if (popup == shown) popup = null; });
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
