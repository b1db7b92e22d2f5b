/*
 * Reacts to the pager tab bar's close button by starting the activity's tip animation on its tip
 * view.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;

public class DetailTabListener implements NovelPagerTabBar.CloseListener {
    public final DiscoveryNovelDetailActivity activity;

    public DetailTabListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClicked() {
        // The animation runs only when the tip view exists and is VISIBLE; a hidden or gone tip is
        // left untouched.
        if (DiscoveryNovelDetailActivity.getTipView(this.activity) != null && DiscoveryNovelDetailActivity.getTipView(this.activity).getVisibility() == View.VISIBLE) {
            DiscoveryNovelDetailActivity.getTipView(this.activity).startAnimation(DiscoveryNovelDetailActivity.getTipAnimation(this.activity));
        }
    }
}
