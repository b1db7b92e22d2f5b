/*
 * Centred message page with a retry tap on the whole view; unlike the feed error page it starts
 * visible.
 */
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * The news list's error page: a message and a retry tap.
 */
public class DPNewsErrorView extends LinearLayout {
    private final TextView textView;

    public DPNewsErrorView(Context context) {
        this(context, null);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setText(R.string.ttdp_news_error_toast_text);
        addView(textView);
    }

    public void setRetryListener(View.OnClickListener listener) {
        // The whole view is the click target, so a tap anywhere retries.
        setOnClickListener(listener);
    }
}
