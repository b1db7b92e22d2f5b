/*
 * Listener for the panel animation that brings the panel into view. When the animation starts the
 * panel is made visible. When it ends, the close background is shown, the finished animation is
 * cleared, the first tab is selected and the activity's onPanelAnimationEnd runs.
 */
package app.novel.detail;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * 动画
 */
public class CloseAnimationListener implements Animation.AnimationListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public CloseAnimationListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).setCloseBgVisibility(true);
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).clearAnimation();
        // Every time this animation ends, the panel goes back to tab 0.
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).setCurrentTab(0);
        detailActivity.onPanelAnimationEnd();

    }

    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getPanelView(detailActivity).setVisibility(View.VISIBLE);
    }
}
