/*
 * Opens the reader at a chapter picked from the activity's catalogue item list, using a chapter
 * number stored as a view tag. The chosen item's source and chapter id go into the shared book
 * info, and the activity is told of the selection. The reader popup then opens with the
 * application context, the stats origin is recorded, and the panel animation plays.
 */
package app.novel.detail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.reader.NovelManager;
import ad.data.bean.CatalogItem;
import app.novel.pay.preview.PayStatsHelper;

/**
 * 章节选择
 */
public class ChapterSelectClickListener implements View.OnClickListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public ChapterSelectClickListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer stored under this id, or unboxing fails. The number is used
        // directly as an index into the catalog item list.
        int chapterNumber = (Integer) v.getTag(R.id.novel_tag_catalogue_chapter_number);
        CatalogItem catalogItem = (CatalogItem) DiscoveryNovelDetailActivity.getCatalogItems(detailActivity).get(chapterNumber);
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).lastReadSource = catalogItem.getSource();
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).chapterSource = catalogItem.getSource();
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).chapterId = catalogItem.chapterId;
        DiscoveryNovelDetailActivity.getBookInfo(detailActivity).onlineMode = DiscoveryNovelDetailActivity.getBookInfo(detailActivity).isOnlineMode();
        // Runs after all book info fields are set and before the popup is opened.
        DiscoveryNovelDetailActivity.onChapterSelected(detailActivity);
        NovelManager.getInstance().openPopup(AppEnv.getAppContext(), DiscoveryNovelDetailActivity.getBookInfo(detailActivity), false);
        if (!TextUtils.isEmpty(DiscoveryNovelDetailActivity.source)) {
            PayStatsHelper.setFrom(DiscoveryNovelDetailActivity.source);
        }
        if (DiscoveryNovelDetailActivity.getPanelView(detailActivity) != null) {
            DiscoveryNovelDetailActivity.getPanelView(detailActivity).startAnimation(DiscoveryNovelDetailActivity.getPanelAnimation(detailActivity));
        }
    }
}
