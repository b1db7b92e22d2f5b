package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.pullrefresh.listeners.RefreshState2;

/**
 * The header or footer of a pull-to-refresh view: shows the pull state it is given.
 */
public abstract class LoadingLayout extends FrameLayout {

    public RefreshState2 curState = RefreshState2.NONE;
    public RefreshState2 preState = RefreshState2.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(RefreshState2 state) {
        if (curState != state) {
            preState = curState;
            curState = state;
            onStateChanged(state, preState);
        }
    }

    public RefreshState2 getState() {
        return curState;
    }

    /** The height the layout takes while it is fully shown. */
    public int getContentSize() {
        if (getMeasuredHeight() <= 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return getMeasuredHeight();
    }

    /** How far the list is moved while refreshing. */
    public int getRefreshingHeight() {
        return getContentSize();
    }

    public void setLastUpdatedLabel(CharSequence label) {
    }

    /** The pull distance as a share of the content size. */
    public void onPull(float scale) {
    }

    public abstract void onStateChanged(RefreshState2 curState, RefreshState2 oldState);
}
