/*
 * Footer counterpart of the header reset: it re-enables touch interception on the pull-to-refresh
 * view and returns its footer layout to RESET.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class ResetRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;

    public ResetRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        // Interception is restored before the state change, so touches are handled again as the
        // footer settles.
        PullToRefreshBase.setInterceptEnabled(pullToRefresh, true);
        PullToRefreshBase.getFooterLayout(pullToRefresh).setState(RefreshState.RESET);
    }
}
