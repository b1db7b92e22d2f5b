/*
 * On click, plays on the panel view whatever animation the activity currently returns from
 * getPanelAnimation, and does nothing if there is no panel view. The animation's own listener
 * decides what happens at its start and end.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class PanelAnimateClickListener implements View.OnClickListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public PanelAnimateClickListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DiscoveryNovelDetailActivity.getPanelView(detailActivity) != null) {
            DiscoveryNovelDetailActivity.getPanelView(detailActivity).startAnimation(DiscoveryNovelDetailActivity.getPanelAnimation(detailActivity));
        }
    }
}
