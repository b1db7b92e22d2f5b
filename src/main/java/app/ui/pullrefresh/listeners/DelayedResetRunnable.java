/*
 * Returns a pull-to-refresh header to rest in two steps: it scrolls the header back, and once the
 * smooth-scroll duration has passed it re-enables interception and sets the header state to RESET.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class DelayedResetRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;

    public DelayedResetRunnable(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        // The delay matches the scroll duration, so the state reset lands when the scroll back
        // ends.
        pullToRefresh.postDelayed(new ResetStateRunnable(this),
                    pullToRefresh.getSmoothScrollDuration());
        pullToRefresh.resetHeaderScroll();
    }
}
