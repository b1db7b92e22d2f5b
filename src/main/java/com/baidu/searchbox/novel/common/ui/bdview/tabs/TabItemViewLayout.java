package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.novel.tabs.TabItemClickListener;

/**
 * The layout one tab of a tab bar is drawn in. An extra click listener, when set, runs before
 * the tab's own click listener.
 */
public class TabItemViewLayout extends FrameLayout {
    public OnClickListener extraTabClickListener;

    public TabItemViewLayout(Context context) {
        super(context);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static OnClickListener getExtraTabClickListener(TabItemViewLayout layout) {
        return layout.extraTabClickListener;
    }

    public void setExtraTabClickListener(OnClickListener listener) {
        extraTabClickListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l != null && extraTabClickListener != null ? new TabItemClickListener(this, l) : l);
    }
}
