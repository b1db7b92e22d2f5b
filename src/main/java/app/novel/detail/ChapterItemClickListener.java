/*
 * Opens the reader at the chapter tapped in the catalog list, whose rows are shown in descending
 * order. It maps the row position back to a catalog entry and copies that entry's index and title
 * into the activity's book info. It then opens the reader popup with that book info and, if a
 * panel view exists, plays the panel animation.
 */
package app.novel.detail;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.reader.NovelManager;
import app.reader.manager.CatalogEntry;

/**
 * 列表
 */
public class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public ChapterItemClickListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 降序排列，位置取反计算
        int currentPosition = DiscoveryNovelDetailActivity.getCatalog(detailActivity).getEntryCount() - position - 1;
        // currentPosition reverses the row. With 10 entries, row 0 maps to entry 9 and row 9 to
        // entry 0, so the position must lie between 0 and entryCount - 1.
        CatalogEntry chapterEntry = DiscoveryNovelDetailActivity.getCatalog(detailActivity).getEntry(currentPosition);
        int index = chapterEntry.index;
        String title = chapterEntry.title;
        // 打开目录位置，进入阅读页面
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).onlineMode = DiscoveryNovelDetailActivity.getBookInfo(detailActivity).isOnlineMode();
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).chapterIndex = index;
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).chapterTitle = title;
        NovelManager.getInstance().openPopup(DiscoveryNovelDetailActivity.getActivityContext(detailActivity),
                DiscoveryNovelDetailActivity.getBookInfo(detailActivity), false);
        if (DiscoveryNovelDetailActivity.getPanelView(detailActivity) != null) {
            DiscoveryNovelDetailActivity.getPanelView(detailActivity).startAnimation(DiscoveryNovelDetailActivity.getPanelAnimation(detailActivity));
        }
    }
}
