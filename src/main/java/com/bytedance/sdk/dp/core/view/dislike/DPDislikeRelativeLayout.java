/*
 * Builds the popup's content in code: one padded "not interested" text on a white background. A
 * tap first runs the given dismiss action and then reports to the listener.
 */
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * The dislike popup's content: one "not interested" choice.
 */
public class DPDislikeRelativeLayout extends RelativeLayout {
    public DPDislikeRelativeLayout(Context context, final OnDislikeListener listener, final Runnable dismiss) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        TextView choice = new TextView(context);
        choice.setId(R.id.ttdp_dislike_choice);
        choice.setText(R.string.ttdp_dislike_index_dislike_text);
        choice.setTextColor(0xFF222222);
        // 12dp padding converted to pixels with the screen density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        choice.setPadding(pad, pad, pad, pad);
        choice.setOnClickListener(v -> {
            // Closes the popup first; with a null listener the tap only closes it.
            dismiss.run();
            if (listener != null) {
                listener.onDislike();
            }
        });
        addView(choice);
    }

    public interface OnDislikeListener {
        void onDislike();
    }
}
