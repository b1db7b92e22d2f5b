/*
 * Counts repeats of the refreshing animation and calls the view's limit handler once the count
 * passes its maximum. The end and start overrides only call the adapter defaults.
 */
package app.ui.pullrefresh.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAnimRepeatListener extends AnimatorListenerAdapter {

    public final RefreshingAnimView animView;

    public RefreshingAnimRepeatListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // The count is raised before the check. With a maximum of 3, the handler first fires on
        // the fourth repeat (4 > 3), and again on every later repeat while the count stays above
        // the maximum.
        RefreshingAnimView.increaseRepeatCount(animView);
        if (RefreshingAnimView.getRepeatCount(animView) > RefreshingAnimView.getMaxRepeatCount(animView)) {
            RefreshingAnimView.onRepeatLimitExceeded(animView);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
