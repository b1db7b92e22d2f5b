/*
 * When the refreshing animation ends, starts the view's next animation, passing 750 ms. The start
 * and repeat overrides only defer to the adapter's empty defaults.
 */
package app.ui.pullrefresh.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAnimEndListener extends AnimatorListenerAdapter {

    public final RefreshingAnimView animView;

    public RefreshingAnimEndListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs after the adapter's default, so the next animation begins only on a real end
        // callback.
        RefreshingAnimView.startNextAnim(animView, 750L);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
