package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.DownloadListAdapter;

/**
 * Redraws the chapter list on the main thread (NovelDownloadListActivity.postRefresh); after a
 * scroll the sticky volume header follows.
 */
public class PostRefreshRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean scroll;

    public PostRefreshRunnable(NovelDownloadListActivity activity, boolean scroll) {
        this.activity = activity;
        this.scroll = scroll;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        DownloadListAdapter adapter = NovelDownloadListActivity.getAdapter(activity);
        // initViews asks for a refresh before it makes the adapter; that first one finds no list.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (scroll) {
            activity.updateStickyHeader();
        }
    }
}
