/*
 * Task that, when run, tells the view's refresh listener that a pull-up refresh was triggered,
 * passing the view itself.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class RefreshNotifyRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;

    public RefreshNotifyRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, and it must be set by
        // then.
        PullToRefreshBase.getRefreshListener(pullToRefresh).onPullUpToRefresh(pullToRefresh);
    }
}
