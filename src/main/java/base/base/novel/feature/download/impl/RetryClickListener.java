/*
 * Hands every click to NovelDownloadListActivity.retryDownload for the activity given at
 * construction. The clicked view is ignored, and no finishing check is made here.
 */
package base.base.novel.feature.download.impl;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * The download list's network-error "retry" button: loads the list again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public RetryClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NovelDownloadListActivity.retryDownload(activity);
    }
}
