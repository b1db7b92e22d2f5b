/*
 * Text view showing a ringtone title, which setRingtoneEnabled shows or removes from layout.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The ringtone title of a special video.
 */
public class DPDrawRingtoneView extends AppCompatTextView {
    public DPDrawRingtoneView(Context context) {
        super(context);
    }

    public DPDrawRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setRingtoneEnabled(boolean enabled) {
        // GONE removes the view from layout as well as hiding it.
        setVisibility(enabled ? VISIBLE : GONE);
    }
}
