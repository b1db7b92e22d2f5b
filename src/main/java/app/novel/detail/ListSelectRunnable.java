/*
 * Selects the row at a fixed position in the activity's chapter list, then invalidates the list so
 * it redraws.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * 选中章节
 */
public class ListSelectRunnable implements Runnable {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    /**
     * 列表位置
     */
    public final int position;

    public ListSelectRunnable(DiscoveryNovelDetailActivity activity, int pos) {
        detailActivity = activity;
        position = pos;
    }

    @Override
    public void run() {
        // The position is captured at construction, so a runnable posted earlier still uses the
        // position it was built with.
        DiscoveryNovelDetailActivity.getChapterListView(detailActivity).setSelection(position);
        DiscoveryNovelDetailActivity.getChapterListView(detailActivity).invalidate();
    }
}
