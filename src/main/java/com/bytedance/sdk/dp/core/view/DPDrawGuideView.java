/*
 * Draws a translucent full-screen overlay with a centred guide text, added to a parent by
 * show(true) and removed either by a tap or by show(false). Removal goes through dismiss, which
 * notifies the listener only when the overlay was actually attached.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * The one-time "swipe up" guide over the first video; a tap dismisses it.
 */
public class DPDrawGuideView extends FrameLayout {
    private Listener listener;

    public DPDrawGuideView(Context context) {
        super(context);
        // Semi-transparent black backdrop behind the centred text.
        setBackgroundColor(0x99000000);
        TextView text = new TextView(context);
        text.setText(R.string.ttdp_draw_guide_text);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(18);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap anywhere on the overlay dismisses it.
        setOnClickListener(v -> dismiss());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(boolean show, ViewGroup parent) {
        // Adds only when not already attached, since adding a view that has a parent throws;
        // show(true) with a null parent does nothing.
        if (show && getParent() == null && parent != null) {
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!show) {
            dismiss();
        }
    }

    private void dismiss() {
        // Only an attached overlay is removed and reported, so the listener fires at most once for
        // each time the overlay is shown.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onGuideDismiss();
            }
        }
    }

    public interface Listener {
        void onGuideDismiss();
    }
}
