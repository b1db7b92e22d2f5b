package base.base.novel.feature.download.impl;

import java.util.ArrayList;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import ad.data.bean.DownloadBuyInfo;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.util.AdListener;

/**
 * The price of the selected chapters: it replaces the loading text in the bottom area and sets
 * the submit label. A failed request leaves the loading balance shown.
 */
public class SyncPriceCallback implements AdListener<DownloadBuyInfo> {
    public final NovelDownloadListActivity activity;
    public final ArrayList<DownloadChapter> chapterList;

    public SyncPriceCallback(NovelDownloadListActivity activity, ArrayList<DownloadChapter> chapterList) {
        this.activity = activity;
        this.chapterList = chapterList;
    }

    @Override
    public void onSuccess(DownloadBuyInfo result) {
        activity.updateBottomInfo(chapterList, result);
        NovelDownloadListActivity.updatePriceInfo(activity, result);
    }

    @Override
    public void onError() {
        NovelDownloadListActivity.updatePriceInfo(activity, null);
    }
}
