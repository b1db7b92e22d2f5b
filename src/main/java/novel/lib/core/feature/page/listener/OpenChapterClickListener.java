/*
 * On a tap, toggles the check of the activity's current chapter info through
 * IntervalCellHolder.toggleChapterCheck, passing the adapter and true. Taps that
 * AdConfig.isFastClick reports within 500 ms, and taps with no chapter info, are ignored.
 */
package novel.lib.core.feature.page.listener;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.sdk.app.report.AdConfig;
import novel.download.cell.IntervalCellHolder;

public class OpenChapterClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;
    public OpenChapterClickListener(NovelDownloadListActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(AdConfig.isFastClick(500L)){
            return;
        }
        if(NovelDownloadListActivity.getChapterInfo(activity)==null){
            return;
        }
        IntervalCellHolder.toggleChapterCheck(NovelDownloadListActivity.getChapterInfo(activity), NovelDownloadListActivity.getAdapter(activity), true);

    }
}
