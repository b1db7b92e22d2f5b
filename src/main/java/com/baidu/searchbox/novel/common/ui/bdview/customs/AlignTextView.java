/*
 * TextView that maps a three-way alignment value onto its horizontal gravity and leaves the
 * vertical gravity as it is.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose lines are aligned left, centred or right.
 */
public class AlignTextView extends TextView {

    public enum Align {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    public Align align = Align.ALIGN_LEFT;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAlign(Align align) {
        // A null value falls back to ALIGN_LEFT.
        this.align = align == null ? Align.ALIGN_LEFT : align;
        int horizontal = this.align == Align.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL
                : this.align == Align.ALIGN_RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        // Only the horizontal bits are replaced: gravity CENTER with ALIGN_RIGHT becomes RIGHT |
        // CENTER_VERTICAL.
        setGravity(horizontal | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }
}
