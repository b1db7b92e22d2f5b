package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.pullrefresh.listeners.RefreshState;

/**
 * The header or footer of a pull-to-refresh view: shows the pull state it is given.
 */
public abstract class LoadingLayout extends FrameLayout {

    public RefreshState curState = RefreshState.NONE;
    public RefreshState preState = RefreshState.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(RefreshState state) {
        if (curState != state) {
            preState = curState;
            curState = state;
            onStateChanged(state, preState);
        }
    }

    public RefreshState getState() {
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

    public abstract void onStateChanged(RefreshState curState, RefreshState oldState);
}
