/*
 * Puts a pull-to-refresh view into refreshing mode, scrolls so the header shows at its refreshing
 * height, then posts an optional follow-up task.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class ScrollToRefreshRunnable implements Runnable {

    public final PullToRefreshBase pullToRefresh;
    public final boolean smoothScroll;
    public final Runnable onFinish;

    public ScrollToRefreshRunnable(PullToRefreshBase pullToRefresh, boolean smoothScroll, Runnable onFinish) {
        this.pullToRefresh = pullToRefresh;
        this.smoothScroll = smoothScroll;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        // Negative because the header sits above the content; a refreshing height of 120 gives a
        // target of -120.
        int y = -PullToRefreshBase.getHeaderLayout(pullToRefresh).getRefreshingHeight();
        int interval = 0;
        if (smoothScroll) {
            // A smooth scroll takes 300 ms; otherwise the interval passed is 0.
            interval = 300;
        }
        // Refreshing starts before the scroll is requested.
        pullToRefresh.startRefreshing();
        PullToRefreshBase.smoothScrollTo(pullToRefresh, y, interval);
        if (onFinish != null) {
            // Posted rather than called directly, so the follow-up runs after the current message,
            // once the scroll has begun.
            pullToRefresh.post(onFinish);
        }
    }
}
