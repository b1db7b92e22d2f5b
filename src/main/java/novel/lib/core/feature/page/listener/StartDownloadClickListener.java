/*
 * On a tap, calls the activity's toggleSelectAll with both flags true, ignoring taps that
 * AdConfig.isFastClick reports within 500 ms.
 */
package novel.lib.core.feature.page.listener;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.sdk.app.report.AdConfig;

public class StartDownloadClickListener implements View.OnClickListener {

    public final NovelDownloadListActivity activity;

    public StartDownloadClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(AdConfig.isFastClick(500L)){
            return;
        }
        activity.toggleSelectAll(true, true);
    }

}
