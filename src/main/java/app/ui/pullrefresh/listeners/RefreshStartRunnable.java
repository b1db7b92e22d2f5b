/*
 * Task that, when run, tells the view's refresh listener that a pull-down refresh was triggered,
 * passing the view itself.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class RefreshStartRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;

    public RefreshStartRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        // The listener is looked up at run time and must not be null then.
        PullToRefreshBase.getRefreshListener(pullToRefresh).onPullDownToRefresh(pullToRefresh);
    }
}
