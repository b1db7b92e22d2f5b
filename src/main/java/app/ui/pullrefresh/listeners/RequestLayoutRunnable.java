/*
 * Task that asks the pull-to-refresh view for a new layout pass, so the request can be posted to
 * run later.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class RequestLayoutRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;

    public RequestLayoutRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        pullToRefresh.requestLayout();
    }
}
