/*
 * Forwards a click on the refresh control to the activity's static onRefreshClick, passing the
 * activity it was built with. It holds no other state.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailRefreshClickListener implements View.OnClickListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public DetailRefreshClickListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNovelDetailActivity.onRefreshClick(detailActivity);
    }
}
