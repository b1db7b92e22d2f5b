package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The row of speed labels under the speech speed bar: its children are spread evenly from the
 * left edge to the right edge, so each label sits under its step of the bar.
 */
public class BackgroundMenuLayout extends RelativeLayout {

    public BackgroundMenuLayout(Context context) {
        super(context);
    }

    public BackgroundMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = (r - l) - getPaddingRight();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int x = count == 1 ? (left + right - width) / 2
                    : left + (right - left - width) * i / (count - 1);
            child.layout(x, getPaddingTop(), x + width, getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
