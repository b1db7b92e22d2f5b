/*
 * Each auto-scroll frame updates reading progress and draws the PageTurnView. Once the view
 * reports the page fully uncovered, it publishes a page-change event, updates the ad show state,
 * and may shift the bitmap cache forward. It then moves the book to the next page and restarts the
 * scroll offset. All of the turn logic runs inside listener.lock.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Canvas;
import android.util.Log;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderModel;
import app.reader.engine.view.page.ChapterKeys;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.BannerAdManager;
import novel.sdk.reader.manager.menu.PageChangeEvent;

/**
 * Draws a frame of the auto-scroll page turn and advances to the next page once it has been fully drawn.
 */
public class PageTurnDrawTask implements ZLAndroidWidget.FrameDrawer {
  public final ZLAndroidWidget.AutoScrollState listener;
  public final PageTurnView view;
  public final PageBitmapCache cache;

  @Override
  public void drawFrame(Canvas canvas) {
    // Progress is updated before the lock and canvas checks, so it runs even on frames that draw
    // nothing.
    ReaderModel book = BookInfoHelper.getCurrentBookModel();
    if (book != null) {
      listener.widget.setProgress(book);
    }
    if (listener.lock == null || canvas == null) {
      return;
    }
    BannerAdManager.getInstance().updateShowState();
    view.draw(canvas);
    ChapterKeys key = ChapterKeys.next;
    synchronized (listener.lock) {
      if (view.drawn) {
        // stopped is set once auto-scroll stops at the end, after which finished frames no longer turn
        // pages.
        if (!listener.stopped && book != null) {
          // The event carries a 1-based page number, e.g. index 0 is reported as page 1.
          int current = book.currentPage.index + 1;
          FBReader reader = BookInfoHelper.getReader();
          if (reader != null) {
            reader.runOnUi(new PageChangeEvent(current));
          }

          if (AutoScroll.active) {
            // The cache shifts only when the ad is neither hidden nor loading, and a pending ad
            // first gets show state 3 and a reset. In the other branch only show state 2 is
            // requested, but the book still moves below.
            if (!AdController.getInstance().isHidden() && !AdController.getInstance().isLoading()) {
                 if (AdController.getInstance().isPending() || AdController.getInstance().isHidden()) {
                    AdController.getInstance().requestUpdateAdShowState(3);
                    Log.d("adinside", "AutoCoverDrawTask resetAdState()");
                    AdController.getInstance().resetAd();
                }
                cache.shiftPages(true);
            }
            else {
                   AdController.getInstance().requestUpdateAdShowState(2);
               }

            book.moveTo(key);
            view.turnPage(key, true, 1);
            // The offset restarts at the footer height for the new page. Clearing drawn makes the
            // next turn wait until the view uncovers the page again.
            PageTurnView.offset = AutoScroll.getFooterHeight();
            view.drawn = false;
            key = ChapterKeys.next;
            ZLAndroidWidget.resetPage(listener.widget, key);
            if (ZLAndroidWidget.isAtLastPage(listener.widget)) {
              AutoScroll.stop();
              listener.stopped = true;
            }
            BookInfoHelper.queryBridgeString("reader_on_turn_page", String.valueOf(0));
          }
        }
        // A repaint is requested on every frame where the view reports drawn, whether or not a
        // turn happened.
        listener.widget.requestRepaint();
      } else if (AdController.getInstance().isLoading()) {
        // A frame that is not yet fully drawn requests show state 0 while an ad is loading.
        AdController.getInstance().requestUpdateAdShowState(0);
      }
    }
  }

  public PageTurnDrawTask(ZLAndroidWidget.AutoScrollState listener, PageTurnView view, PageBitmapCache cache) {
    this.listener = listener;
    this.view = view;
    this.cache = cache;
  }
}
