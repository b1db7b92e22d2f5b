/*
 * A ScrollView that sizes itself to its first child. The result is capped by the parent's measure
 * spec, by an optional maxHeight, and by a limit derived from the screen height. onMeasure reads
 * child 0, so the view needs at least one child before it is measured.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.example.novelaarmerge.R;

public class BoxScrollView extends ScrollView {
    /**
     * Zero or below, including the default -1, means no extra cap.
     */
    public int maxHeight = -1;

    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Screen height minus twice the message bottom margin, the title height and the button height.
     * Both orientation branches use heightPixels. For example, 1920 - 40 - 40 - 150 - 130 gives
     * 1560 pixels.
     */
    private int getLimitHeight() {
        int value = 0;
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // 横屏，取当前高度值
        if (Configuration.ORIENTATION_LANDSCAPE == getContext().getResources().getConfiguration().orientation) {
            value = screenHeight;
        } else {
            value = screenHeight;
        }

        int top = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_message_margin_bottom);
        int bottom = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_message_margin_bottom);
        int title = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_title_height);
        int btn = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);

        int limit = value - top - bottom - title - btn;

        return limit;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ScrollView's own measurement runs first. setMeasuredDimension at the end then
        // overwrites its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentMaxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int parentMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        if (maxHeight > 0) {
            parentMaxHeight = Math.min(parentMaxHeight, maxHeight);
        }

        // Children are measured with the unchanged specs, so maxHeight limits only this view, not
        // the child.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int measureHeight = getChildAt(0).getMeasuredHeight();
        int measureWidth = getChildAt(0).getMeasuredWidth();
        if (measureHeight > 0) {
            parentMaxHeight = Math.min(measureHeight, parentMaxHeight);
        }
        if (measureWidth > 0) {
            parentMaxWidth = Math.min(measureWidth, parentMaxWidth);
        }
        // The smaller of the screen limit and the capped height wins. For example, a spec of 1800
        // with no maxHeight, a child of 2400 and a limit of 1560 gives 1560.
        final int height = getLimitHeight() < parentMaxHeight ? getLimitHeight() : parentMaxHeight;
        setMeasuredDimension(parentMaxWidth, height);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
