/*
 * Frame drawer for scroll-style page turns. It draws the animator frame, then under
 * scrollView.lock advances the animator clock. On the first scrolling frame of an animation, it
 * either shows the ad view or shifts the bitmap cache and moves the reader to the page the
 * animator reports. Every scrolling frame then requests a repaint.
 */
package app.reader.anim;


import app.reader.action.BookReaderBridge;
import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderProgress;
import app.reader.engine.view.page.ChapterKeys;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.state.ReaderHost;

public class ScrollDrawTask implements ZLAndroidWidget.FrameDrawer {
  public final ZLAndroidWidget.ScrollTurnState scrollView;
  public final PageAnimator drawer;
  public final PageBitmapCache cache;

  @Override
  public void drawFrame(Canvas canvas) {
    if (scrollView.lock != null) {
      if (canvas != null) {
        drawer.draw(canvas);
        // Read before tick, so the key matches the frame just drawn.
        ChapterKeys key = drawer.getCurrentPage();
        synchronized (scrollView.lock) {
          drawer.tick(System.currentTimeMillis());
          if (drawer.isScrolling()) {
            // pageMoved guards that the page shift and model move happen once per animation, not on
            // every frame.
            if (!scrollView.pageMoved) {
              scrollView.pageMoved = true;
              BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
              if (bridge != null) {
                ReaderProgress book = bridge.currentView;
                if (book != null) {
                  // Only direction ordinal 2 turns pages. Any other direction shows the ad view
                  // without a shift and resets the chapter-tail ad data.
                  if (scrollView.direction.ordinal() != 2) {
                    AdController.getInstance().showAdViewWithoutShift();
                    ChapterTailAdHolder.getInstance().resetAdData();
                  } else {
                    // The next key shifts the ring forward, and any other key shifts it backward.
                    boolean forward = key == ChapterKeys.next;
                    cache.shiftPages(forward);
                    book.moveTo(key);
                  }
                }
              }
            }
            scrollView.widget.requestRepaint();
          }
        }
      }
    }
  }

  public ScrollDrawTask(ZLAndroidWidget.ScrollTurnState scrollView, PageAnimator drawer, PageBitmapCache cache) {
    this.scrollView = scrollView;
    this.drawer = drawer;
    this.cache = cache;
  }
}
