/*
 * Runs a first-layout hook for a pull-to-refresh view once. On the first global layout it calls
 * the view's handler, then unregisters itself so later layouts do not trigger it.
 */
package app.ui.pullrefresh.listeners;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class PullToRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PullToRefreshBase pullToRefresh;

    public PullToRefreshLayoutListener(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onGlobalLayout() {
        PullToRefreshBase.onFirstGlobalLayout(pullToRefresh);
        pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
