/*
 * Runnable that asks the delegate for a banner ad, filling a NovelInfo with the book name, chapter
 * name, book id, reading time and feed parameters from the current reader mode. It is skipped when
 * either the delegate or the reader mode is missing.
 */
package app.novel.reader.ad;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * Runnable that notifies the ad delegate to request a banner ad view.
 */
public class BannerAdNotifier implements Runnable {
  public final BannerAdManager banner;

  public BannerAdNotifier(BannerAdManager banner) { this.banner = banner; }

  @Override
  public void run() {
    NovelAPIDelegate novelAPIDelegate = TaskRegistry.apiDelegate;
    BookInfo readerMode = BookInfoHelper.getReaderMode();
    if (novelAPIDelegate != null && readerMode != null) {
      NovelInfo novelInfo = new NovelInfo();
      novelInfo.setNovelName(readerMode.bookName);
      novelInfo.setChapterName(readerMode.chapterName);
      novelInfo.setNovelId(readerMode.bookId);
      novelInfo.setReaderDuration(BookInfoHelper.getReadingTime());
      novelInfo.setExtInfo(BookInfoHelper.buildFeedItemParams());
      // The container passed is whatever ensureDefaultAdView returns for the banner's current
      // adView.
      novelAPIDelegate.onRequestBannerAdView(
          banner.ensureDefaultAdView(banner.adView), novelInfo);
    }
  }
}
