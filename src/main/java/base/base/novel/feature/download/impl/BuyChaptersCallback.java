package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import ad.data.bean.DownloadBuyInfo;
import app.toast.ToastBuilder;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

/**
 * The purchase of the selected chapters: once bought, their download starts and the price area
 * shows the new balance; a failed purchase is told.
 */
public class BuyChaptersCallback implements AdListener<DownloadBuyInfo> {
    public final NovelDownloadListActivity activity;

    public BuyChaptersCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DownloadBuyInfo result) {
        NovelDownloadListActivity.updatePriceInfo(activity, result);
        NovelDownloadListActivity.retryDownload(activity);
    }

    @Override
    public void onError() {
        ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show(false);
    }
}
