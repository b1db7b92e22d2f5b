/*
 * Flips the checked flag of the activity's current chapter info on a tap and mirrors the change in
 * the adapter: unchecking calls removeGroup and checking calls insertGroup, each with the info's
 * count. Taps that arrive within 500 ms and taps with no chapter info are ignored.
 */
package novel.lib.core.feature.page.listener;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.sdk.app.report.AdConfig;

public class ToggleCheckClickListener implements View.OnClickListener {


    public final NovelDownloadListActivity activity;
    public ToggleCheckClickListener(NovelDownloadListActivity activity) {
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
        if(NovelDownloadListActivity.getChapterInfo(activity).checked){
            // The flag changes only when an adapter exists, so the flag and the list stay in step.
            if(NovelDownloadListActivity.getAdapter(activity)!=null){
                NovelDownloadListActivity.getChapterInfo(activity).checked=false;
                NovelDownloadListActivity.getAdapter(activity).removeGroup(NovelDownloadListActivity.getChapterInfo(activity).count, NovelDownloadListActivity.getChapterInfo(activity));
            }
        } else {
            if(NovelDownloadListActivity.getAdapter(activity)!=null){
                NovelDownloadListActivity.getChapterInfo(activity).checked=true;
                // The flag is set before insertGroup is called, so the adapter already sees the
                // info as checked.
                NovelDownloadListActivity.getAdapter(activity).insertGroup(NovelDownloadListActivity.getChapterInfo(activity).count, NovelDownloadListActivity.getChapterInfo(activity));
            }
        }
    }
}
