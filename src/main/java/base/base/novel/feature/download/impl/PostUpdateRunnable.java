package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Brings the bottom area in line with the list on the main thread (NovelDownloadListActivity.postUpdate).
 */
public class PostUpdateRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean delay;

    public PostUpdateRunnable(NovelDownloadListActivity activity, boolean delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            NovelDownloadListActivity.updateState(activity);
        }
    }
}
