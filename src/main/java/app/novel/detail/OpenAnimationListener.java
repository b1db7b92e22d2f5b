/*
 * Listener for the panel animation that takes the panel out of view. When the animation starts, it
 * hides the close background and marks the panel as not showing. When it ends, it sets the panel
 * to GONE, clears the finished animation and calls the activity's onPanelAnimationEnd.
 */
package app.novel.detail;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class OpenAnimationListener implements Animation.AnimationListener {
    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public OpenAnimationListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).setVisibility(View.GONE);
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).clearAnimation();

        detailActivity.onPanelAnimationEnd();

    }

    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).setCloseBgVisibility(false);
        DiscoveryNovelDetailActivity.setPanelShowing(detailActivity, false);
    }
}
