/*
 * Handles the download confirmation click. It marks the download as confirmed, clears
 * DataServiceCallbackImpl's cached result and cache, resets the page-view reporter and flags the
 * pay state as changed. It then starts a full download of the activity's download values, reports
 * the click, passes the book's id to BookShelfManager.setTop with false, and closes the activity.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import app.novel.detail.NovelUbcEvents;
import app.novel.freeread.BookShelfManager;
import app.novel.offline.ReaderPvReporter;

public class PayDownloadConfirmListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public PayDownloadConfirmListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayDownloadCoreStoryActivity.downloadConfirmed = true;
        DataServiceCallbackImpl.cachedResult = null;
        DataServiceCallbackImpl.cache.clear();
        ReaderPvReporter.getInstance().resetMap();
        DataServiceCallbackImpl.payStateChanged = true;

        // Put before startDownload so that the values passed to it already carry the download-all
        // flag.
        PayDownloadCoreStoryActivity.getDownloadValues(activity).put("key_download_all", true);
        DownloadHelper.getInstance(activity).startDownload(PayDownloadCoreStoryActivity.getDownloadValues(activity));
        Long nid = PayDownloadCoreStoryActivity.getDownloadValues(activity).getAsLong("");

        String page = "detail";
        // The click is attributed to "reader" while the reader is active, otherwise to "detail".
        if (NovelCoreReaderManagerCallbackImpl.isReaderActive) {
            page = "reader";
        }
        NovelUbcEvents.sendPageClick(page, "confirm_button");

        BookShelfManager.getInstance().setTop(nid, false);
        activity.finish();
    }
}
