/*
 * Applies a finished list load to the download activity. It refreshes the adapter's view, then
 * sets the download status, the multi-download mode, the top tip, the VIP banner and the VIP area
 * from the cached response. When the adapter holds no cached items, the chapter preselection
 * depends on the page name from getUbcPage; otherwise selectByIds restores the selection.
 */
package app.novel.download.list;

import android.text.TextUtils;

import app.shelf.model.CachedResponse;
import novel.download.data.CheckStatus;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.lib.core.feature.page.download.model.DownloadVolume;

public class ChapterOpenTask implements Runnable{
    public final boolean finished;
    public final DownloadChapter chapter;
    public final DownloadVolume volume;
    public final CachedResponse task;
    public final DownloadListAdapter presenter;
    public ChapterOpenTask( DownloadListAdapter presenter, boolean finished, CachedResponse task, DownloadChapter chapter, DownloadVolume volume){
        this.presenter=presenter;
        this.finished = finished;

        this.task = task;
        this.chapter=chapter;
        this.volume=volume;
    }

    @Override
    public void run() {
        presenter.refreshView();
        // refreshView runs before this check, so the list is refreshed even when no activity is
        // attached.
        if(presenter.activity==null){
            return;
        }
        if (finished) {
            presenter.activity.setDownloadStatus(CheckStatus.STATUS_DOWNLOADED);
        } else {
            presenter.activity.updateSelectAllIcon();
        }
        presenter.activity.setMultiDownloadMode(finished);
        presenter.activity.setTopTip(task.topTip);
        presenter.activity.updateVipBanner(task.bannerText, task.vipState == 1);
        // The VIP area is shown only while the list is not finished; a vipState of 1 is passed as
        // the VIP flag here and below.
        presenter.activity.setVipAreaVisible(!finished, task.vipState == 1);
        if (!presenter.hasCachedItems()) {
            String page = presenter.activity.getUbcPage();
            if (!TextUtils.isEmpty(page) && !finished) {
                boolean isVip = task.vipState == 1;
                boolean hasData = task.dataState == 1;
                // The detail page passes both flags to updateAllSelection; reader_setting checks
                // this chapter with applyItemCheck when dataState is 1 and otherwise toggles it
                // with toggleItem.
                if ("detail".equalsIgnoreCase(page)) {
                    presenter.updateAllSelection(isVip, hasData);
                } else if ("reader_setting".equalsIgnoreCase(page)) {
                    if (hasData) {
                        presenter.applyItemCheck(isVip,chapter, volume);
                    } else {
                        presenter.toggleItem(isVip,chapter, volume);
                    }
                }
            } else if (finished && !TextUtils.isEmpty(page) && "reader_setting".equalsIgnoreCase(page)) {
                presenter.scrollToItem(this.chapter);
            }
        } else {
            presenter.selectByIds();
        }
    }
}
