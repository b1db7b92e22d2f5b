/*
 * Keeps the download list's sticky header in step with scrolling. Each scroll state change stores
 * the header view's current height as the header offset, and each scroll step asks the activity to
 * update the sticky header.
 */
package novel.lib.core.feature.page.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadListScrollListener extends RecyclerView.OnScrollListener {

    public final NovelDownloadListActivity activity;

    public DownloadListScrollListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int RecyclerViewState) {
        NovelDownloadListActivity.setHeaderOffset(activity,NovelDownloadListActivity.getHeaderView(activity).getHeight());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateStickyHeader();
    }
}
