/*
 * Text view set up as a single-line marquee that repeats without end; its scrolling is switched on
 * and off through the selected state.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways (the music name).
 */
public class DPMarqueeView extends AppCompatTextView {
    public DPMarqueeView(Context context) {
        this(context, null);
    }

    public DPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        // A TextView marquee only runs while the view is selected, so selection is the on and off
        // switch.
        setSelected(true);
    }

    public void pauseScroll() {
        setSelected(false);
    }

    public void stopScroll() {
        // Does the same as pauseScroll: the view is deselected.
        setSelected(false);
    }
}
