/*
 * A pull-to-refresh container around an empty FrameLayout that allows pulling only from the start
 * edge and takes its refreshing status from the base class state.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import app.ui.pullrefresh.listeners.RefreshState;

public class NovelWebTabPullToRefreshView extends PullToRefreshBase<FrameLayout> {
    @Override
    public boolean isRefreshing() {
        // Reads the base class state field rather than any child view, so this is true only while
        // refreshState is REFRESHING.
        return super.refreshState == RefreshState.REFRESHING;
    }

    public NovelWebTabPullToRefreshView(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        FrameLayout frameLayout = new FrameLayout(context);
        return frameLayout;
    }

    @Override
    public boolean isReadyForPullStart() {
        // Always true, so a pull from the start edge is never blocked by the content's position.
        return true;
    }

    @Override
    public boolean isReadyForPullEnd() {
        return false;
    }
}
