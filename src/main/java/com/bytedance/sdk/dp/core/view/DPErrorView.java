/*
 * Centred message page that starts hidden; show toggles it, and the retry listener is attached to
 * the whole view.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * A feed's error page: a message; tapping it retries.
 */
public class DPErrorView extends LinearLayout {
    public DPErrorView(Context context) {
        this(context, null);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.ttdp_str_no_network_tip);
        addView(text);
        // Starts hidden until show(true) is called.
        setVisibility(GONE);
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setRetryListener(View.OnClickListener listener) {
        // The whole view is the click target, so a tap anywhere on the page triggers the retry.
        setOnClickListener(listener);
    }
}
