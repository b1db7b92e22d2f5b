/*
 * Second half of DelayedResetRunnable. Once the header has scrolled back, it re-enables
 * interception and sets the header layout to RESET, reaching the view through the outer task's
 * field.
 */
package app.ui.pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class ResetStateRunnable implements Runnable {

    public final DelayedResetRunnable resetTask;

    public ResetStateRunnable(DelayedResetRunnable resetRunnable) {
        this.resetTask = resetRunnable;
    }

    @Override
    public void run() {
        PullToRefreshBase.setInterceptEnabled(resetTask.pullToRefresh, true);
        PullToRefreshBase.getHeaderLayout(resetTask.pullToRefresh).setState(RefreshState.RESET);
    }
}
