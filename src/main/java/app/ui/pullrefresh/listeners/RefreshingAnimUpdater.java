/*
 * Copies each frame's float value into the refreshing view's animation value, which its drawing
 * reads.
 */
package app.ui.pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final RefreshingAnimView animView;

    public RefreshingAnimUpdater(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator; Integer values would fail this cast.
        float value = (float) animation.getAnimatedValue();
        RefreshingAnimView.setAnimValue(animView, value);
    }
}
