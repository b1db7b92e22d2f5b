/*
 * The static setters fill the fields of the instance that newBuilder wraps, and show then reads
 * them once to build a new PopupWindow. Setter calls made after show only affect the next show.
 * When both are set, the anchor wins over the parent. A handler on the main looper runs the timed
 * dismiss, and dismiss clears that handler too.
 */
package app.reader.menu;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A guide bubble: one picture shown in a popup over a parent layout (at its bottom for position 1)
 * or next to an anchor view (below it for position 2), hidden again after its duration.
 */
public class TipManager {
    public View parent;
    public View anchor;
    public int duration;
    public Drawable content;
    public boolean cancelable;
    public boolean touchable;
    public float offsetY;
    public int position;
    public PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TipBuilder newBuilder() {
        return new TipBuilder(new TipManager());
    }

    public static void setParent(TipManager tip, View parent) {
        tip.parent = parent;
    }

    public static void setAnchor(TipManager tip, View anchor) {
        tip.anchor = anchor;
    }

    public static void setDuration(TipManager tip, int millis) {
        tip.duration = millis;
    }

    public static void setContent(TipManager tip, Drawable content) {
        tip.content = content;
    }

    public static void setCancelable(TipManager tip, boolean cancelable) {
        tip.cancelable = cancelable;
    }

    public static void setTouchable(TipManager tip, boolean touchable) {
        tip.touchable = touchable;
    }

    public static void setOffsetY(TipManager tip, float offsetY) {
        tip.offsetY = offsetY;
    }

    public static void setPosition(TipManager tip, int position) {
        tip.position = position;
    }

    public void show() {
        View host = anchor != null ? anchor : parent;
        // Nothing is shown if there is no host view or picture, or if the host has no window
        // token, because a popup needs an attached window.
        if (host == null || content == null || host.getWindowToken() == null) {
            return;
        }
        ImageView image = new ImageView(host.getContext());
        image.setImageDrawable(content);
        popup = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(touchable);
        popup.setOutsideTouchable(cancelable);
        popup.setFocusable(false);
        // offsetY is in dp. For example, 8 at a density of 2.0 gives dy = 16 px, with any fraction
        // cut off.
        int dy = (int) (offsetY * host.getResources().getDisplayMetrics().density);
        if (anchor != null) {
            popup.showAsDropDown(anchor, 0, dy);
        } else {
            // Without an anchor the bubble is centered at the bottom of parent, using the negated
            // dy.
            popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -dy);
        }
        // A duration of 0 or less keeps the bubble up until dismiss is called.
        if (duration > 0) {
            handler.postDelayed(this::dismiss, duration);
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // This clears all pending callbacks on this instance's own handler, so a manual dismiss
        // also cancels the timed one.
        handler.removeCallbacksAndMessages(null);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
