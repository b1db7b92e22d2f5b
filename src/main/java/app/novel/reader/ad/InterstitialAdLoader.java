/*
 * Runnable queued by prepareAdView that swaps in a freshly inflated interstitial view, asks the
 * delegate to fill it for the current book and chapter, and renders it into the controller's
 * bitmap.
 */
package app.novel.reader.ad;

import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;

/**
 * Runnable that loads the interstitial ad view from the reader bridge.
 */
public class InterstitialAdLoader implements Runnable {
    public final AdController owner;
    public final ReaderBridge adSource;
    public final PageItem pageInfo;

    public InterstitialAdLoader(AdController owner, ReaderBridge bridge, PageItem page) {
        this.owner = owner;
        this.adSource = bridge;
        this.pageInfo = page;
    }

    @Override
    public void run() {
        // A missing bridge or page ends the run before the old view is touched.
        if (adSource == null || pageInfo == null) {
            return;
        }
        // The outgoing view's images and pending refresh are cleared first, in scroll page mode
        // only.
        owner.clearImages(owner.adView);

        owner.adView = adSource.inflateView("get_ad_view", null, "");
        NovelAPIDelegate novelAPIDelegate = TaskRegistry.apiDelegate;
        BookInfo readerMode = BookInfoHelper.getReaderMode();
        if (novelAPIDelegate != null && readerMode != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelName(readerMode.bookName);
            novelInfo.setChapterName(readerMode.chapterName);
            novelInfo.setNovelId(readerMode.bookId);
            novelInfo.setReaderDuration(BookInfoHelper.getReadingTime());
            novelInfo.setExtInfo(BookInfoHelper.buildFeedItemParams());
            novelAPIDelegate.onRequestInterstitialAdView(
                    (ViewGroup) owner.adView,
                    novelInfo);
        }

        // Renders even when no delegate was called, setting adDataState to 3 when a bitmap results
        // or 0 on failure.
        owner.refreshAdBitmap();
    }
}
