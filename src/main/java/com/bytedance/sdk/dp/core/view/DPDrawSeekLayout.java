package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * The seek bar under a video: shows the progress, and lets the user seek when enabled.
 */
public class DPDrawSeekLayout extends FrameLayout {
    private final SeekBar seekBar;
    private boolean seekEnabled = true;

    public DPDrawSeekLayout(Context context) {
        this(context, null);
    }

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSeekEnabled(boolean enabled) {
        seekEnabled = enabled;
        seekBar.setEnabled(enabled);
    }

    /**
     * While dragging the bar stands out.
     */
    public void setDragging(boolean dragging) {
        seekBar.setAlpha(dragging ? 1F : 0.6F);
    }

    /**
     * Style 2 is the light bar, 1 the dark one.
     */
    public void setSeekBarStyle(int style) {
        seekBar.setAlpha(style == 2 ? 0.9F : 0.6F);
    }
}
