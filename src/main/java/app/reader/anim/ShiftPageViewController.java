/*
 * Drives the reader's vertical scroll-page mode. It owns a ShiftPageListView fed by a
 * PageListAdapter and reacts to its scroll callbacks: while scrolling it tracks reading speed,
 * sends a vscroll statistic and handles the ad touch guard, and when scrolling stops it binds
 * visible pages, attaches ad views, snaps a half-shown page into place and saves the current
 * chapter. Chapter builds go through buildChapterPages, which queues work on the adapter only
 * while scroll mode 3 is active. UI changes are posted as small tasks to the reader activity, and
 * bitmap prefetching runs on a single-thread executor. loadPages must run first, because
 * initListView creates the list lazily, and most methods do nothing until it exists.
 */
package app.reader.anim;




import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.model.ChapterList;
import app.reader.model.LoadState;
import app.reader.page.ChapterContent;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.textview.ReaderModel;
import app.util.CidUtils;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterExtra;
import app.reader.manager.BookDetail;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.AdViewState;
import app.novel.reader.ad.AdPageShift;
import app.novel.reader.ad.BannerAdManager;
import reader.bookrepository.ReaderBookRepository;
import app.reader.state.ReaderHost;
import app.reader.menu.ReaderMenuController;
import sdk.novel.reader.api.menu.ShowMenuAction;
import reader.view.menu.listener.callback.LastPageHelper;
import app.reader.stats.ReaderLog;
import app.reader.stats.ThanksTail;
import app.data.model.TaskRegistry;
import app.util.text.builder.TextBuilder;

public class ShiftPageViewController implements AbsListView.OnScrollListener {
   /**
    * Shared by every instance; loadAdjacentPages sets it to the target of a backward move and
    * compares it with the adapter's first loaded chapter to decide whether that chapter is built
    * again.
    */
   public static int sBackwardIndex = -1;
   public Context context;
   public ViewGroup container;
   public ExecutorService executor;
   /**
    * Cleared by the constructor and by hideShiftView; while true, loadPages stops after queuing
    * the page build and before attaching the list views.
    */
   public static boolean sPendingAd = false;
   public ShiftPageListView listView;
   public PageListAdapter pageAdapter;
   public ImageView headerImage;
   public ImageView footerImage;
   public View overlayView;
   /**
    * startX, startY and lastX are only read and written through the static accessors further down.
    */
   public float startX;
   public float startY;
   public float lastX;
   /**
    * firstChildTop and lastAdPosition are used only by the ad touch-guard branch of onScroll;
    * firstChildTop is captured while it is still 0, so the first measured top becomes the
    * reference.
    */
   public int firstChildTop;
   public int lastAdPosition;
   /**
    * Wall-clock time of the last pending-chapter hit in onScroll, used to invalidate that chapter
    * at most once every 2000 ms.
    */
   public long lastTapTime = -1L;
   /**
    * Chapter index seen by the previous onScroll call; it starts at -1, so the first callback
    * never counts as a chapter change.
    */
   public int previousIndex = -1;
   /**
    * A state of 0 means the page height is not measured yet; any other state is used by
    * scrollByPage as the full page scroll distance.
    */
   public ScrollInfo scrollInfo;
   /**
    * While true, updateBannerAdState returns false without touching the banner.
    */
   public static boolean sTtsPaused = false;
   /**
    * Limits the reading-velocity sample in onScroll to one every 2000 ms.
    */
   public long lastVelocityTime = -1L;
   /**
    * Last chapter handled by updateChapterLockState, so a repeated call for the same chapter
    * returns at once.
    */
   public int currentChapter = -1;
   /**
    * Reused for every non-Ready item that loadBitmap renders; it is passed back into
    * renderAdBitmap each time.
    */
   public Bitmap cachedBitmap;
   /**
    * lastScrollX and lastScrollTime hold the list position and time of the last velocity sample; a
    * lastScrollTime of 0 means no sample has been taken yet.
    */
   public int lastScrollX;
   public long lastScrollTime;
   /**
    * Chapter for which the "checkAd" query was last sent.
    */
   public int lastCheckedIndex = -1;
   /**
    * lastAdTime and lastScrollTimestamp together limit the vscroll statistic to one per 5000 ms.
    */
   public long lastAdTime = 0L;
   public long lastScrollTimestamp = 0L;

   /**
    * Hands the chapter index and key to the adapter's resetPages; without an adapter nothing
    * happens.
    */
   public void preparePage(int chapterIndex, String chapterId) {
      if (this.pageAdapter != null) {
         this.pageAdapter.resetPages(chapterIndex, chapterId);
      }
   }

   /**
    * Resets the pages with chapter index -1 and the key built from joinKey(0, 0, 0).
    */
   public void redrawPages() {
      this.preparePage(-1, ChapterCache.joinKey(0, 0, 0));
   }

   /**
    * Moves the adapter to the "index:id" key first, then resets its pages for that same chapter.
    */
   public void prepareChapter(int chapterIndex, String chapterId) {
      if (this.pageAdapter != null) {
         this.pageAdapter.jumpToChapter(chapterIndex + ":" + chapterId);
         if (this.pageAdapter != null) {
            this.pageAdapter.resetPages(chapterIndex, chapterId);
         }
      }
   }

   /**
    * Binds only when the view is a group with at least two children and the second child is
    * VISIBLE; for example, a view with a single child is left unbound.
    */
   public void bindPageView(PageItem pageItem, View view) {
      if (this.pageAdapter != null) {
         boolean loaded = false;
         if (view instanceof ViewGroup && ((ViewGroup)view).getChildCount() >= 2) {
            View secondChild = ((ViewGroup)view).getChildAt(1);
            if (secondChild != null && secondChild.getVisibility() == View.VISIBLE) {
               loaded = true;
            }
         }

         if (loaded) {
            this.pageAdapter.bindPageView(pageItem, view);
         }
      }
   }

   /**
    * Synchronized. The hide itself runs later as HideViewTask on the UI thread, but sPendingAd is
    * cleared right away. The method does nothing without a container or a reader activity.
    */
   public synchronized void hideShiftView() {
      if (this.container == null) {
         return;
      }
      Activity reader = BookInfoHelper.getReader();
      if (reader == null) {
         return;
      }
      reader.runOnUiThread(new HideViewTask(this));
      sPendingAd = false;
   }

   /**
    * Sends "checkAd" only when the current chapter differs from the last one checked. For example,
    * several calls while reading chapter 5 send a single query, and the next one goes out after
    * chapter 6 becomes current.
    */
   public final void checkShowChapterAd() {
      int currentChapter = this.getCurrentPageIndex();
      Log.d("adinside-v", "checkShowChapterAd, lastIndex: " + this.lastCheckedIndex + ", curInde = " + currentChapter);
      if (currentChapter != this.lastCheckedIndex) {
         this.lastCheckedIndex = currentChapter;
         BookInfoHelper.queryBridgeString("checkAd", BookInfoHelper.getChapterInfoText(currentChapter));
      }
   }

   /**
    * Only the adapter is created here, with the given page size; the list view is created later by
    * initListView.
    */
   public ShiftPageViewController(Context context, ViewGroup container, int pageWidth, int pageHeight) {
      this.context = context;
      this.container = container;
      sPendingAd = false;
      this.pageAdapter = new PageListAdapter(this);
      this.pageAdapter.setPageSize(pageWidth, pageHeight);
   }

   /**
    * Posts InvalidateTask to the UI thread of the host's activity; if there is no host or no
    * activity, nothing is posted.
    */
   public void flushViews() {
      ReaderUiHost appInstance = ReaderUiHost.mInstance;
      if (appInstance != null) {
         Activity context = appInstance.getActivity();
         if (context != null) {
            context.runOnUiThread(new InvalidateTask(this));
         }
      }
   }

   public void invalidatePage(int pageIndex, String fileName) {
      if (this.pageAdapter != null) {
         this.pageAdapter.resetPages(pageIndex, fileName);
      }
   }

   /**
    * Queues a build only in scroll page mode (scroll mode 3) and only when an adapter exists.
    */
   public void buildChapterPages(int chapterIndex, String position) {
      if (isScrollPageMode()) {
         if (this.pageAdapter != null) {
            this.pageAdapter.addPageBuildTask(chapterIndex, position);
         }
      }
   }

   /**
    * True for item view types 1, 2 and 3; onScrollStateChanged snaps pages only when one of the
    * two visible positions has such a type.
    */
   public boolean isBlockingType(int type) {
      return type == 1 || type == 3 || type == 2;
   }

   /**
    * Posts LogEntryTask with the chapter index and start key of the first visible item after 300
    * ms; it does nothing when no item is visible.
    */
   public void reopenPage() {
      PageItem currentPage = this.getCurrentItem();
      if (currentPage != null) {
         int chapterIndex = currentPage.rowChapterIndex;
         String pageId = currentPage.rowStartKey;
         FBReader reader = BookInfoHelper.getReader();
         if (reader != null) {
            reader.postDelayed(new LogEntryTask(this, chapterIndex, pageId), 300L);
         }

      }
   }

   /**
    * The scroll runs as ScrollToPositionTask on the UI thread, and only once the list exists.
    */
   public void scrollToIndex(int index) {
      if (this.listView != null) {
         ReaderUiHost appInstance = ReaderUiHost.mInstance;
         if (appInstance != null) {
            Activity activity = appInstance.getActivity();
            if (activity != null) {
               activity.runOnUiThread(new ScrollToPositionTask(this, index));
            }
         }
      }

   }

   /**
    * A backward scroll negates the distance before posting SmoothScrollByTask on the reader after
    * scrollDelay ms; for example, distance 800 with forward false becomes -800.
    */
   public void animateScroll(int distance, int duration, boolean forward, int scrollDelay) {
      if (!forward) {
         distance = -distance;
      }

      ReaderUiHost appInstance = ReaderUiHost.mInstance;
      if (appInstance != null) {
         FBReader reader = appInstance.getReader();
         if (reader != null) {
            reader.postDelayed(new SmoothScrollByTask(this, distance, duration, forward), (long)scrollDelay);
         }
      }

   }

   /**
    * Hands both bitmaps, the item and the direction to CoverUpdateTask on the UI thread.
    */
   public void showPageTransition(Bitmap currentBitmap, Bitmap nextBitmap, boolean forward, PageItem item) {
      ReaderUiHost appInstance = ReaderUiHost.mInstance;
      if (appInstance != null) {
         Activity activity = appInstance.getActivity();
         if (activity != null) {
            activity.runOnUiThread(new CoverUpdateTask(this, currentBitmap, nextBitmap, item, forward));
         }
      }
   }

   /**
    * Looks at the chapter after the one shown at the last visible position. If that index is at or
    * beyond the directory size, the banner is requested hidden (state 3) and the last page is
    * shown. For example, with 20 chapters and the last visible page in chapter 19, the next index
    * is 20, which is not less than 20, so the end page opens.
    */
   public void checkChapterEnd() {
      if (this.pageAdapter != null && this.listView != null) {
         int lastVisible = this.listView.getLastVisiblePosition();
         PageItem lastItem = this.pageAdapter.getItem(lastVisible);
         if (lastItem != null) {
            int nextIndex = lastItem.rowChapterIndex + 1;
            ChapterCache provider = PageListAdapter.getChapterBuilder();
            if (provider != null) {
               ChapterList chapterList = provider.bookDirectory;
               if (chapterList != null && nextIndex >= chapterList.chapters.size()) {
                  BannerAdManager.getInstance().requestUpdateAdShowState(3);
                  if (getWidget() != null) {
                     BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
                     if (reader != null) {
                        Book book = reader.book;
                        LastPageHelper.showLastPage(getWidgetContext(), book.getNovelId(), book, provider);
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * True while the first visible position is before the adapter's last position; false without a
    * list or adapter.
    */
   public boolean canScrollForward() {
      return this.listView == null ? false : this.pageAdapter != null && this.listView.getFirstVisiblePosition() < this.pageAdapter.getCount() - 1;
   }

   /**
    * False without a list, or when position 0 is the first one visible.
    */
   public boolean canScrollBack() {
      return this.listView == null ? false : this.listView.getFirstVisiblePosition() != 0;
   }

   /**
    * A forward move targets the chapter after the current one; a backward move targets the chapter
    * before it and records that in sBackwardIndex. For example, with current chapter 4, forward
    * targets 5 and backward targets 3. Nothing is built while the adapter shows its empty state or
    * is loading.
    */
   public void loadAdjacentPages(boolean forward) {
      if (this.pageAdapter != null && this.listView != null) {
         int currentIndex = this.getCurrentPageIndex();
         int nextIndex;
         if (forward) {
            nextIndex = currentIndex + 1;
         } else {
            currentIndex -= 1;
            sBackwardIndex = currentIndex;
            nextIndex = currentIndex;
         }

         if (!this.pageAdapter.emptyShown && !this.pageAdapter.loading) {
            // When the adapter's current chapter, or the backward target, is the first loaded
            // chapter, that chapter is queued again.
            if (this.pageAdapter.getFirstLoadedChapter() >= 0 && (this.pageAdapter.currentChapterIndex == this.pageAdapter.getFirstLoadedChapter() || sBackwardIndex == this.pageAdapter.getFirstLoadedChapter())) {
               this.buildChapterPages(this.pageAdapter.getFirstLoadedChapter(), ChapterCache.joinKey(0, 0, 0));
            }

            // An empty page list gets the current chapter queued.
            if (this.pageAdapter.isPageListEmpty()) {
               this.buildChapterPages(this.getCurrentPageIndex(), ChapterCache.joinKey(0, 0, 0));
            }

            if (this.pageAdapter.emptyShown) {
               int plusOne = this.getCurrentPageIndex() + 1;
               if (this.isValidIndex(plusOne)) {
                  this.buildChapterPages(this.getCurrentPageIndex(), ChapterCache.joinKey(0, 0, 0));
                  this.buildChapterPages(plusOne, ChapterCache.joinKey(0, 0, 0));
               }
            }

            // The target itself is queued only when isValidIndex accepts it, so a move past either
            // end of the book builds nothing extra.
            if (this.isValidIndex(nextIndex)) {
               this.buildChapterPages(nextIndex, ChapterCache.joinKey(0, 0, 0));
            }

         }
      }
   }

   /**
    * Negative indexes fail, and so does any index at or beyond the directory's chapter count. When
    * no directory is loaded, every non-negative index passes.
    */
   public final boolean isValidIndex(int index) {
      if (index < 0) {
         return false;
      } else {
         ChapterCache provider = PageListAdapter.getChapterBuilder();
         if (provider != null) {
            ChapterList chapterList = provider.bookDirectory;
            if (chapterList != null && index >= chapterList.chapters.size()) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Null when there is no widget or the widget has no menu controller.
    */
   public final ReaderMenuController getMenuController() {
      ZLAndroidWidget appWidget = getWidget();
      return appWidget != null ? appWidget.getMenuController() : null;
   }

   /**
    * Moves the selection one position ahead. If that lands on an AD item, it moves one more, so a
    * text-to-speech page turn steps over ads.
    */
   public void turnToNextPage() {
      Log.d("ShiftPageViewController", "tts turnToNextPage");
      if (this.pageAdapter != null && this.listView != null) {
         this.checkShowChapterAd();
         if (this.getPageInfo() != null && AutoScroll.active) {
            this.getPageInfo().outlineRegion(null);
         }

         int firstVisible = this.listView.getFirstVisiblePosition();
         this.listView.setSelection(firstVisible + 1);
         this.listView.turnPage();
         PageItem item = this.pageAdapter.getItem(this.listView.getFirstVisiblePosition());
         if (item != null && item.type == PageItemType.AD) {
            this.listView.setSelection(this.listView.getFirstVisiblePosition() + 1);
            this.listView.turnPage();
         }

         // The item read before any ad skip is the one invalidated, so after a skip this is the
         // ad's chapter and key.
         if (item != null) {
            this.invalidatePage(item.rowChapterIndex, item.rowStartKey);
         }

         // When the page after the first visible one is the adapter's last item, checks whether
         // the book has ended.
         if (this.listView.getFirstVisiblePosition() + 1 == this.pageAdapter.getCount() - 1) {
            this.checkChapterEnd();
         }

         // Auto scroll stops unless the next position exists, the end of the list is not yet
         // visible, and the next item is Ready or AD.
         if (AutoScroll.active) {
            boolean isLastPage = true;
            if (this.listView != null && this.pageAdapter != null) {
               int nextPosition = this.listView.getFirstVisiblePosition() + 1;
               if (nextPosition < this.pageAdapter.getCount() && this.listView.getLastVisiblePosition() < this.pageAdapter.getCount() - 1) {
                  PageItem nextItem = this.pageAdapter.getItem(nextPosition);
                  if (nextItem != null && (nextItem.type == PageItemType.Ready || nextItem.type == PageItemType.AD)) {
                     isLastPage = false;
                  }
               }
            }

            if (isLastPage) {
               AutoScroll.stop();
            }
         }

         // Starts the prefetch task and posts ViewRefreshTask on the list after 300 ms.
         this.syncFirstVisiblePosition();
         this.listView.postDelayed(new ViewRefreshTask(this), 300L);
      }
   }

   /**
    * The scroll distance is scrollInfo.state minus twice the widget's header and footer height.
    * For example, a state of 1800 with a height of 60 gives 1680, animated over 1000 ms after a
    * 300 ms delay.
    */
   public void scrollByPage(boolean forward) {
      ZLAndroidWidget appWidget = getWidget();
      int headerAndFooterHeight = 0;
      if (appWidget != null) {
         headerAndFooterHeight = appWidget.getHeaderAndFooterHeight();
      }

      if (this.scrollInfo == null) {
         this.scrollInfo = new ScrollInfo();
      }

      int state = this.scrollInfo.state;
      if (state == 0) {
         // the page height is not measured yet, scroll once the list has been laid out
         this.listView.post(new DelayedScrollTask(this, headerAndFooterHeight, forward));
      } else if (state != 0) {
         this.animateScroll(state - (headerAndFooterHeight << 1), 1000, forward, 300);
         this.saveCurrentChapter();
      }

   }

   /**
    * currentChapter is updated before the lookups, so when the cached model is missing, a later
    * call for the same chapter does not try again.
    */
   public void updateChapterLockState(int chapterIndex) {
      if (this.currentChapter == chapterIndex) {
         return;
      }
      this.currentChapter = chapterIndex;
      ReaderBridge bridge = ReaderManager.getInstance(this.context).launcher;
      ChapterCache chapterSet = BookInfoHelper.getChapterSet();
      if (bridge != null && chapterSet != null) {
         BookDetail payInfo = chapterSet.getCachedModel(chapterIndex);
         if (payInfo == null) {
            return;
         }
         // The status defaults to NOT_PAY and becomes NOT_LOGIN only when the chapter's load state
         // is FAILED_LOGIN_ERROR; it is shown only if the model belongs to the requested chapter.
         LoadState loadState = chapterSet.getStyleAt(chapterIndex);
         payInfo.status = PayStatus.NOT_PAY;
         if (loadState == LoadState.FAILED_LOGIN_ERROR) {
            payInfo.status = PayStatus.NOT_LOGIN;
         }
         if (chapterIndex == payInfo.chapterIndex) {
            bridge.showChapterStatus(this.context, payInfo);
         }
      }
   }

   /**
    * The order is: shut down the prefetch executor (syncFirstVisiblePosition creates a new one
    * when needed), clear the bitmap status and bitmap maps, end the adapter thread, then release
    * the adapter.
    */
   public void clearPageCache() {
      if (this.executor != null) {
         this.executor.shutdown();
      }
      PageListAdapter adapter = this.pageAdapter;
      if (adapter == null) {
         return;
      }
      ConcurrentHashMap<ChapterContent, PageState> statusMap = adapter.bitmapStatusMap;
      if (statusMap != null) {
         statusMap.clear();
      }
      ConcurrentHashMap<ChapterContent, Bitmap> bitmapCache = adapter.bitmapCache;
      if (bitmapCache != null) {
         bitmapCache.clear();
      }
      adapter.endThread();
      this.pageAdapter.release();
   }

   /**
    * When the first visible item belongs to ReaderManager.pendingIndex, an action-3
    * (ACTION_CANCEL) event ends the current touch on the list, and the pending chapter is
    * invalidated at most once per 2000 ms.
    */
   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (ReaderManager.pendingIndex != -1 && this.pageAdapter != null && firstVisibleItem >= 0 && firstVisibleItem < this.pageAdapter.getCount()) {
         PageItem item = this.pageAdapter.getItem(firstVisibleItem);
         if (item != null && item.rowChapterIndex == ReaderManager.pendingIndex) {
            this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0));
            long previousTapTime = this.lastTapTime;
            this.lastTapTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - previousTapTime >= 2000L) {
               this.invalidatePage(ReaderManager.pendingIndex, ChapterCache.joinKey(0, 0, 0));
            }
         }
      }

      int currentPage = this.getCurrentPageIndex();
      // A sample is taken only when the current chapter differs from the previous call's and more
      // than 2000 ms have passed since the last sample.
      boolean shouldCalculate = this.previousIndex != -1 && this.previousIndex != currentPage && System.currentTimeMillis() - this.lastVelocityTime > 2000L;
      if (shouldCalculate) {
         BookInfoHelper.scrollToPage(currentPage);
         this.lastVelocityTime = System.currentTimeMillis();
         long startTime = this.lastScrollTime;
         long endTime = System.currentTimeMillis();
         if (startTime == 0L) {
            this.lastScrollTime = endTime;
            this.lastScrollX = firstVisibleItem;
         } else {
            // Whole seconds per list position moved. For example, 12 s over 4 positions gives
            // "3.00", which is stored as the reader's currentSource. When no position changed, the
            // previous sample point is kept.
            long duration = (endTime - this.lastScrollTime) / 1000L;
            long pageOffset = (long)Math.abs(firstVisibleItem - this.lastScrollX);
            if (pageOffset != 0L) {
               String velocityStr = String.format("%.2f", (float)duration * 1.0F / (float)pageOffset);
               ReaderLog.debug("ShiftPageViewController", "ShiftPageViewController-calculateReadVelocity: duration=" + duration + ", pageCount=" + pageOffset + ", velocity=" + velocityStr);
               this.lastScrollTime = System.currentTimeMillis();
               this.lastScrollX = firstVisibleItem;
               BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
               if (reader != null) {
                  reader.currentSource = velocityStr;
               }
            }
         }

         BookInfoHelper.showPageDanmu((PageItem)null);
      }

      // previousIndex and lastScrollTimestamp are updated on every callback, whether or not a
      // sample was taken.
      this.previousIndex = currentPage;
      this.lastScrollTimestamp = System.currentTimeMillis();
      StringBuilder builder;
      if (this.pageAdapter != null && this.listView != null) {
         PageItem itemAt = this.pageAdapter.getItem(this.listView.getFirstVisiblePosition());
         PageItem nextItem = this.pageAdapter.getItem(this.listView.getFirstVisiblePosition() + 1);
         PageItem previousItem = this.pageAdapter.getItem(this.listView.getFirstVisiblePosition() - 1);
         // Needs items before, at and after the first visible position. "scrollup" is chosen when
         // the current chapter is higher than the previous item's; "scrolldown" is chosen when the
         // next item's chapter is higher, and it wins when both hold.
         if (itemAt != null && nextItem != null && previousItem != null) {
            String direction = "";
            if (itemAt.rowChapterIndex > previousItem.rowChapterIndex) {
               direction = "scrollup";
            }

            if (itemAt.rowChapterIndex < nextItem.rowChapterIndex) {
               direction = "scrolldown";
            }

            BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
            if (reader != null) {
               ReaderUiHost appInstance = ReaderUiHost.mInstance;
               if (appInstance != null && reader.book != null) {
                  BookInfo bookInfo = reader.book.createBookInfo();
                  if (bookInfo != null) {
                     long bookId = BookInfoHelper.parseLongOrDefault(bookInfo.bookId);
                     if (bookId > 0L) {
                        ReaderManager manager = ReaderManager.getInstance(reader.appContext);
                        ReaderBridge bridge = manager.launcher;
                        if (bridge != null) {
                           // The statistic is sent only when a neighbouring item lies in another
                           // chapter and more than 5000 ms have passed since the last one; the
                           // remaining page count sent is pageLength minus the max page index at
                           // the item's offset.
                           if (nextItem.rowChapterIndex != itemAt.rowChapterIndex || previousItem.rowChapterIndex != itemAt.rowChapterIndex) {
                              long scrollDelta = this.lastScrollTimestamp - this.lastAdTime;
                              if (scrollDelta > 5000L) {
                                 int pageIndex = BookInfoHelper.getMaxPageIndex(itemAt, itemAt.offset);
                                 int remainingPages = itemAt.pageLength - pageIndex;
                                 ReaderBookRepository repository = ReaderBookRepository.getInstance();
                                 ChapterExtra chapterExtra = repository.chapterExtra;
                                 String cpid = "";
                                 if (chapterExtra != null) {
                                    cpid = chapterExtra.cpid;
                                 }

                                 HashMap<String, String> logData = new HashMap<String, String>();
                                 logData.put("bookid", bookInfo.bookId);
                                 builder = (new StringBuilder()).append("");
                                 builder.append(itemAt.rowChapterIndex);
                                 logData.put("cid", builder.toString());
                                 if (!TextUtils.isEmpty(cpid)) {
                                    logData.put("cpid", cpid);
                                 }

                                 TaskRegistry.statWithMap(appInstance.getContext(), "1244", "vscroll", direction, bridge.formatPageNumber(bookId), "novel", TextBuilder.format(remainingPages, ""), logData);
                                 this.lastAdTime = this.lastScrollTimestamp;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Keeps ThanksTail's line height in step with the current reader model.
      if (this.getPageInfo() != null) {
         ThanksTail tail = ThanksTail.getInstance();
         ReaderModel info = this.getPageInfo();
         tail.withLineHeight(info.getLineHeight());
      }

      int lastVisiblePos = this.listView.getLastVisiblePosition();
      // Active only while AdPageShift has both its guard-pending and touch flags set.
      if (AdPageShift.mTouchGuardPending && AdPageShift.mTouchFlag) {
         int childCount = this.listView.getChildCount();
         View lastChild = this.listView.getChildAt(childCount - 1);
         if (lastChild == null) {
            return;
         }

         int childHeight = lastChild.getHeight();
         int childTop = lastChild.getTop();
         if (this.firstChildTop == 0) {
            this.firstChildTop = childTop;
         }

         // Fires when the last child has moved up by at least its height minus 120, or when the
         // last visible position is exactly one past the previous ad position. For example, with a
         // reference top of 900, a current top of 200 and a height of 800: 900 - 200 + 120 = 820,
         // which is at least 800, so it fires. Positions before the previous ad position return
         // early.
         if (this.firstChildTop - childTop + 120 >= childHeight || lastVisiblePos == this.lastAdPosition + 1) {
            if (lastVisiblePos < this.lastAdPosition) {
               return;
            }

            // Ends the touch, installs the guard on the list, marks the ad valid and reports page
            // type 3 to the API delegate so the pre-chapter ad countdown starts.
            this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0));
            AdPageShift.installTouchGuard(this.listView);
            AdPageShift.mAdValid = true;
            int pageType = AdPageShift.mAdValid ? 3 : 0;
            NovelAPIDelegate delegate = TaskRegistry.apiDelegate;
            if (delegate != null) {
               delegate.onPreChapterAdStartCountdown(null, pageType);
            }
         }

         // Reached only when the early returns above are not taken, so lastAdPosition stays
         // unchanged on those paths.
         this.lastAdPosition = lastVisiblePos;
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Runs only when scrolling becomes idle (state 0).
      if (scrollState == 0) {
         this.updateBannerAdState();
         boolean forward = true;
         if (this.listView != null && this.pageAdapter != null) {
            ReaderBridge adBridge = BookInfoHelper.getReaderBridge();
            if (adBridge != null) {
               int firstVisible = this.listView.getFirstVisiblePosition();
               int childCount = this.listView.getChildCount();
               boolean adShown = false;
               // Each visible AD item gets its view attached through the bridge under the item's
               // string id, and each Ready item is bound. If no AD item is visible, the bridge's
               // ad view is hidden with state 3.
               for (int index = 0; index < childCount; index++) {
                  PageItem item = this.pageAdapter.getItem(firstVisible + index);
                  View child = this.listView.getChildAt(index);
                  if (item != null) {
                     PageItemType type = item.type;
                     if (type == PageItemType.AD) {
                        BookInfoHelper.queryBridgeString("setCurPageId", item.toString());
                        Log.d("ShiftPageViewController", "onScrollIdle()");
                        adBridge.attachView(item.toString(), child);
                        adShown = true;
                     } else if (type == PageItemType.Ready) {
                        this.bindPageView(item, child);
                     }
                  }
               }

               if (!adShown) {
                  adBridge.setViewVisibility(null, 3);
               }
            }
         }

         // After the idle pass, the voice state, chapter ad check, saved chapter, menu item,
         // prefetch and outline are refreshed in that order.
         BookInfoHelper.updateVoicePlayState();
         this.checkShowChapterAd();
         this.saveCurrentChapter();
         this.refreshMenuItem();
         this.syncFirstVisiblePosition();
         if (this.getPageInfo() != null) {
            this.getPageInfo().outlineRegion(null);
         }

         BookInfoHelper.showPageDanmu((PageItem)null);
         // Snapping happens only in portrait, and only when exactly two pages are visible.
         if (!BookInfoHelper.isLandscape()) {
            if (this.listView.getChildCount() == 2) {
               int firstVisible = this.listView.getFirstVisiblePosition();
               int nextPosition = firstVisible + 1;
               int listScrollState = this.listView.getScrollState();
               // Returns when neither visible position is a blocking type, or when the list's own
               // scroll state is 0.
               if (!this.isBlockingType(this.pageAdapter.getItemViewType(firstVisible)) && !this.isBlockingType(this.pageAdapter.getItemViewType(nextPosition)) || listScrollState == 0) {
                  return;
               }

               int childIndex;
               // With list scroll state 1 the roles swap: the first visible position becomes the
               // target side and child 0 is measured; otherwise child 1 is measured.
               if (listScrollState == 1) {
                  nextPosition = this.listView.getFirstVisiblePosition();
                  firstVisible = nextPosition + 1;
                  childIndex = 0;
               } else {
                  childIndex = 1;
               }

               View child = this.listView.getChildAt(childIndex);
               Rect rect = new Rect();
               if (child == null) {
                  return;
               }

               child.getLocalVisibleRect(rect);
               PageItem item;
               int duration;
               int distance;
               // snap to whichever page shows more than 30% of its height
               if ((double)rect.height() > (double)child.getHeight() * 0.3) {
                  item = this.pageAdapter.getItem(nextPosition);
                  // Distance and duration grow with the hidden part. For example, with a child
                  // 1000 high and 400 visible (more than 300), the list scrolls the remaining 600
                  // over 600 ms toward nextPosition; with only 200 visible, it scrolls 200 over
                  // 200 ms toward firstVisible.
                  duration = (int)((double)(child.getHeight() - rect.height()) / (double)child.getHeight() * 1000.0);
                  distance = child.getHeight() - rect.height();
                  if (listScrollState == 1) {
                     forward = false;
                  }
               } else {
                  item = this.pageAdapter.getItem(firstVisible);
                  duration = (int)((double)rect.height() / (double)child.getHeight() * 1000.0);
                  distance = rect.height();
                  if (listScrollState != 1) {
                     forward = false;
                  }
               }

               this.animateScroll(distance, duration, forward, 0);
               // Setting the list's scroll state back to 0 makes the next idle callback return
               // early at the check above, unless the state is set again.
               this.listView.setScrollState(0);
               if (item != null) {
                  this.invalidatePage(item.rowChapterIndex, item.rowStartKey);
                  this.updateChapterLockState(this.getCurrentPageIndex());
               }
            } else {
               // When the child count is not two, only the lock state is refreshed and the idle
               // state is reported to the bridge.
               this.updateChapterLockState(this.getCurrentPageIndex());
               BookInfoHelper.queryBridgeString("reader_onScrollStateChanged", String.valueOf(scrollState));
            }
         }
      }
   }

   /**
    * Static accessors for the controller's fields; each setter returns the value it stored, so the
    * call can sit inside an expression.
    */
   public static float setStartX(ShiftPageViewController x0, float x1) {
      x0.startX = x1;
      return x1;
   }

   public static ShiftPageListView getListView(ShiftPageViewController x0) {
      return x0.listView;
   }

   public static ScrollInfo setScrollInfo(ShiftPageViewController x0, ScrollInfo x1) {
      x0.scrollInfo = x1;
      return x1;
   }

   public static float getStartX(ShiftPageViewController x0) {
      return x0.startX;
   }

   public static float setStartY(ShiftPageViewController x0, float x1) {
      x0.startY = x1;
      return x1;
   }

   public static float setLastX(ShiftPageViewController x0, float x1) {
      x0.lastX = x1;
      return x1;
   }

   public static ImageView getHeaderImage(ShiftPageViewController x0) {
      return x0.headerImage;
   }

   public static ImageView getFooterImage(ShiftPageViewController x0) {
      return x0.footerImage;
   }

   public static ViewGroup getContainer(ShiftPageViewController x0) {
      return x0.container;
   }

   public static View getOverlayView(ShiftPageViewController x0) {
      return x0.overlayView;
   }

   /**
    * Null when no widget is available.
    */
   public static Context getWidgetContext() {
      SurfaceView widget = getWidget();
      return widget != null ? widget.getContext() : null;
   }

   /**
    * Goes through the host's BookReaderBridge and casts its page controller to ZLAndroidWidget;
    * null when either is missing.
    */
   public static ZLAndroidWidget getWidget() {
      BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
      if (reader != null) {
         ZLAndroidWidget appWidget = (ZLAndroidWidget)reader.getPageController();
         if (appWidget != null) {
            return appWidget;
         }
      }

      return null;
   }

   /**
    * The controller held by the current widget, or null when there is no widget.
    */
   public static ShiftPageViewController getCurrent() {
      ZLAndroidWidget appWidget = getWidget();
      if (appWidget != null) {
         return appWidget.getShiftViewController();
      }
      return null;
   }

   /**
    * Needs a widget context, the ReaderManager.enabled flag, and a scroll mode of 3.
    */
   public static boolean isScrollPageMode() {
      return getWidgetContext() != null && ReaderManager.enabled && ReaderManager.getInstance(getWidgetContext()).getScrollMode() == 3;
   }

   public static PageListAdapter getPageAdapter(ShiftPageViewController x0) {
      return x0.pageAdapter;
   }

   public static ScrollInfo getScrollInfo(ShiftPageViewController x0) {
      return x0.scrollInfo;
   }

   public static float getStartY(ShiftPageViewController x0) {
      return x0.startY;
   }

   public static float getLastX(ShiftPageViewController x0) {
      return x0.lastX;
   }

   /**
    * Requests banner state 0 only when the first visible item exists, an ad is available,
    * needShowAd accepts the current chapter's cid, and canShowLegalBannerAd allows it; otherwise
    * it requests state 3. The return value is that decision, and it is false when there is no list
    * or TTS is paused.
    */
   public boolean updateBannerAdState() {
      // Banner state is left unchanged once the host cleared the banner (CLEAR_BANNER_AD).
      if (this.listView != null && !sTtsPaused) {
         int firstVisible = this.listView.getFirstVisiblePosition();
         PageItem item = this.pageAdapter.getItem(firstVisible);
         BannerAdManager.getInstance();
         this.getCurrentPageIndex();
         int adCount = AdViewState.isAdAvailable() ? 1 : 0;
         boolean shouldShowAd = true;
         if (!(item != null && adCount > 0 && BookInfoHelper.needShowAd(CidUtils.toCid(this.getCurrentPageIndex()))) || !BookInfoHelper.canShowLegalBannerAd()) {
            shouldShowAd = false;
         }

         BannerAdManager.getInstance().requestUpdateAdShowState(!shouldShowAd ? 3 : 0);
         return shouldShowAd;
      } else {
         return false;
      }
   }

   /**
    * Returns a chapter index, not a list position. It falls back to the adapter's
    * currentChapterIndex when there is no chapter set, fewer than two adapter items, missing
    * items, or a child count other than one or two; it returns 0 when there is no list or adapter.
    */
   public int getCurrentPageIndex() {
      if (this.listView != null && this.pageAdapter != null) {
         if (BookInfoHelper.getChapterSet() == null) {
            return this.pageAdapter.currentChapterIndex;
         }

         int firstVisible = this.listView.getFirstVisiblePosition();
         PageItem item = this.pageAdapter.getItem(firstVisible);
         int childCount = this.listView.getChildCount();
         if (childCount == 2) {
            if (this.pageAdapter.getCount() < 2) {
               return this.pageAdapter.currentChapterIndex;
            }

            PageItem nextItem = this.pageAdapter.getItem(firstVisible + 1);
            if (item != null && nextItem != null) {
               View firstChild = this.listView.getChildAt(0);
               View secondChild = this.listView.getChildAt(1);
               Rect firstRect = new Rect();
               Rect secondRect = new Rect();
               if (firstChild == null && secondChild == null) {
                  return this.pageAdapter.currentChapterIndex;
               }

               if (firstChild == null) {
                  return nextItem.rowChapterIndex;
               }

               if (secondChild == null) {
                  return item.rowChapterIndex;
               }

               firstChild.getLocalVisibleRect(firstRect);
               secondChild.getLocalVisibleRect(secondRect);
               // the second page counts as current once more than half of it is visible
               if ((double)secondRect.bottom > (double)secondChild.getHeight() * 0.5) {
                  return nextItem.rowChapterIndex;
               }

               return item.rowChapterIndex;
            }

            return this.pageAdapter.currentChapterIndex;
         }

         if (childCount == 1 && item != null) {
            return item.rowChapterIndex;
         }

         return this.pageAdapter.currentChapterIndex;
      }

      return 0;
   }

   /**
    * Draws an auto-scroll frame only when the first two visible items are each Ready or AD and
    * both bitmaps are loaded. If a bitmap is still being prepared, the method returns without
    * stopping auto scroll so a later frame can draw; in every other case auto scroll stops.
    */
   public static void drawPages(ShiftPageViewController viewController, Canvas canvas) {
      ShiftPageListView listView = viewController.listView;
      if (listView != null) {
         PageListAdapter adapter = viewController.pageAdapter;
         if (adapter != null) {
            PageItem firstItem = adapter.getItem(listView.getFirstVisiblePosition());
            PageItem secondItem = viewController.pageAdapter.getItem(viewController.listView.getFirstVisiblePosition() + 1);
            if (firstItem != null && secondItem != null && (firstItem.type == PageItemType.Ready || firstItem.type == PageItemType.AD) && (secondItem.type == PageItemType.Ready || secondItem.type == PageItemType.AD)) {
               viewController.invalidatePage(firstItem.rowChapterIndex, firstItem.rowStartKey);
               Bitmap bitmapFirst = viewController.loadBitmap(firstItem);
               Bitmap bitmapSecond = viewController.loadBitmap(secondItem);
               if (bitmapFirst != null && bitmapSecond != null) {
                  if (AutoScroll.instance == null) {
                     AutoScroll.instance = new AutoScroll();
                  }

                  AutoScroll.instance.drawFrame(bitmapFirst, bitmapSecond, canvas);
               }

               return;
            }
         }
      }

      AutoScroll.stop();
   }

   /**
    * Passes the item at the last visible position to the widget, together with a callback adapter
    * bound to this controller.
    */
   public void refreshMenuItem() {
      if (this.pageAdapter != null && this.listView != null) {
         PageItem item = this.pageAdapter.getItem(this.listView.getLastVisiblePosition());
         if (getWidget() != null) {
            getWidget().setScrollPage(item, new PageCallbackAdapter(this));
         }

      }
   }

   /**
    * Null when no adapter or list exists, or when the first visible position is outside the
    * adapter's range.
    */
   public PageItem getCurrentItem() {
      if (this.pageAdapter != null && this.listView != null) {
         int position = this.listView.getFirstVisiblePosition();
         if (position >= 0 && position < this.pageAdapter.getCount()) {
            return this.pageAdapter.getItem(this.listView.getFirstVisiblePosition());
         }
      }

      return null;
   }

   /**
    * Like the idle pass in onScrollStateChanged, but binds Ready items only and attaches no ad
    * views; it does nothing without a reader bridge.
    */
   public void bindVisiblePages() {
      if (this.listView != null && this.pageAdapter != null) {
         if (BookInfoHelper.getReaderBridge() == null) {
            return;
         }

         this.updateBannerAdState();
         int firstVisible = this.listView.getFirstVisiblePosition();
         int childCount = this.listView.getChildCount();
         for (int index = 0; index < childCount; index++) {
            PageItem item = this.pageAdapter.getItem(firstVisible + index);
            View child = this.listView.getChildAt(index);
            if (item != null && item.type == PageItemType.Ready) {
               this.bindPageView(item, child);
            }
         }
      }
   }

   /** Builds the pages again on the UI thread, after a build failed or ran out of memory. */
   public void loadPagesAsync() {
      Activity activity = BookInfoHelper.getReader();
      if (activity != null) {
         activity.runOnUiThread(this::loadPages);
      }
   }

   /**
    * Synchronized. initListView runs first so the list exists before anything else. The build is
    * queued for the chapter and offset of the reader's primary view, and views are attached only
    * when the page list is not empty and no ad is pending.
    */
   public synchronized void loadPages() {
      this.initListView();
      this.updateBannerAdState();
      if (getWidget() != null) {
         getWidget().prepareShiftPages();
      }

      if (this.listView != null && this.container != null) {
         BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
         if (reader == null) {
            return;
         }

         ReaderModel chapterModel = reader.primaryView;
         if (chapterModel == null) {
            return;
         }

         this.pageAdapter.addPageBuildTask(chapterModel.currentPage.chapterIndex, chapterModel.getChapterOffset());
         if (this.pageAdapter.isPageListEmpty() || sPendingAd) {
            return;
         }

         Activity activity = BookInfoHelper.getReader();
         if (activity == null) {
            return;
         }

         // Attaching runs on the UI thread, followed by enabling speech in the menu controller,
         // refreshing the menu item and posting ShowMenuAction.
         activity.runOnUiThread(new AttachViewsTask(this));
         if (getWidget() != null) {
            ReaderMenuController controller = getWidget().getMenuController();
            if (controller != null) {
               controller.speechEnabled = true;
            }
         }

         this.refreshMenuItem();
         FBReader fbReader = BookInfoHelper.getReader();
         if (fbReader != null) {
            fbReader.runOnUiThread(new ShowMenuAction(fbReader));
         }
      }
   }

   /**
    * Builds the list only once. Auto-scroll screen size comes from the reader context when there
    * is one, while the list itself uses this controller's own display metrics.
    */
   public final void initListView() {
      if (this.listView == null) {
         DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
         int width = metrics.widthPixels;
         int height = metrics.heightPixels;
         Context readerContext = BookInfoHelper.getReaderContext();
         if (readerContext != null) {
            DisplayMetrics readerMetrics = readerContext.getResources().getDisplayMetrics();
            AutoScroll.screenHeight = readerMetrics.heightPixels;
            AutoScroll.screenWidth = readerMetrics.widthPixels;
         }

         boolean isLandscape = BookInfoHelper.isLandscape();
         this.listView = new PageListView(this, this.context, height, isLandscape, width);
         this.headerImage = (ImageView)this.container.findViewById(R.id.scroll_header);
         this.footerImage = (ImageView)this.container.findViewById(R.id.scroll_footer);
         this.overlayView = new TouchOverlayView(this, this.context);
         this.listView.setDivider(null);
         this.listView.setAdapter(this.pageAdapter);
         this.listView.setVerticalScrollBarEnabled(false);
         // Friction is four times the platform default, so a fling stops sooner.
         this.listView.setFriction(ViewConfiguration.getScrollFriction() * 4.0F);
         this.listView.setSelector(android.R.color.transparent);
         this.listView.setOnScrollListener(this);
         if (this.scrollInfo == null) {
            this.scrollInfo = new ScrollInfo();
         }

         // Height measurement is posted only while scrollInfo is still unmeasured (state 0).
         if (this.scrollInfo.state == 0) {
            this.listView.post(new MeasureHeightTask(this));
         }

      }
   }

   /**
    * The primary view of the host's BookReaderBridge, or null when there is no host.
    */
   public final ReaderModel getPageInfo() {
      BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
      return reader == null ? null : reader.primaryView;
   }

   /**
    * Copies the first visible item's chapter index and start key into the adapter; items with
    * chapter -1 are skipped.
    */
   public void saveCurrentChapter() {
      if (this.pageAdapter != null && this.listView != null) {
         PageItem item = this.pageAdapter.getItem(this.listView.getFirstVisiblePosition());
         if (item != null) {
            int chapter = item.rowChapterIndex;
            if (chapter == -1) {
               return;
            }

            PageListAdapter adapter = this.pageAdapter;
            String chapterKey = item.rowStartKey;
            adapter.currentChapterIndex = chapter;
            adapter.currentChapterId = chapterKey;
         }

      }
   }

   public final boolean isMenuOpen() {
      ZLAndroidWidget appWidget = getWidget();
      ReaderMenuController controller = appWidget != null ? appWidget.getMenuController() : null;
      return controller != null ? controller.isMenuShown() : false;
   }

   public final void hideMenuController() {
      ZLAndroidWidget appWidget = getWidget();
      ReaderMenuController controller = appWidget != null ? appWidget.getMenuController() : null;
      if (controller != null) {
         controller.hideCurrentMenu();
      }

   }

   /**
    * Returns the adapter's currentChapterIndex whenever an adapter exists, and 0 otherwise.
    */
   public int getCurrentChapterIndex() {
      if (this.pageAdapter != null) {
         return this.pageAdapter.currentChapterIndex;
      }

      if (this.listView != null && this.pageAdapter != null) {
         int firstVisible = this.listView.getFirstVisiblePosition();
         if (firstVisible >= 0 && firstVisible < this.pageAdapter.getCount()) {
            PageItem item = this.pageAdapter.getItem(firstVisible);
            if (item != null && item.rowChapterIndex > 0) {
               return item.rowChapterIndex;
            }
         }
      }

      return 0;
   }

   /**
    * Acts only when the first visible item has an end cursor; it reopens the reader at that item's
    * chapter and start key.
    */
   public void storeProgress() {
      if (this.listView != null && this.pageAdapter != null) {
         int firstVisible = this.listView.getFirstVisiblePosition();
         PageItem firstItem = this.pageAdapter.getItem(firstVisible);
         if (firstItem != null && firstItem.endCursor != null) {
            int chapterIndex = firstItem.rowChapterIndex;
            String sizeOfTextBefore = firstItem.rowStartKey;
            BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
            if (reader != null) {
               reader.openChapter(chapterIndex, sizeOfTextBefore);
               StringBuilder debugInfo = (new StringBuilder()).append("store progress chapterIndex:");
               debugInfo.append(chapterIndex);
               debugInfo.append("sizeOfTextBefore:");
               debugInfo.append(sizeOfTextBefore);
               ReaderLog.debug("ShiftPageViewController", debugInfo.toString());
            }
         }

      }
   }

   /**
    * Prepares the first visible item again and reselects it only while voice playback is on.
    */
   public void resetAndRepaintPage() {
      if (this.pageAdapter != null && this.listView != null) {
         Log.d("ShiftPageViewController", TextBuilder.create("tts resetAndRepaintCurrPage = ").append(this.listView.getFirstVisiblePosition()).toString());
         PageListAdapter adapter = this.pageAdapter;
         adapter.prepareItemAt(this.listView.getFirstVisiblePosition());
         BookReaderBridge reader = (BookReaderBridge)ReaderHost.instance;
         if (reader != null && reader.isVoicePlaying()) {
            ShiftPageListView view = this.listView;
            view.setSelection(this.listView.getFirstVisiblePosition());
         }
      }

   }

   /**
    * Creates a new single-thread executor when none exists or the old one is shut down or
    * terminated, for example after clearPageCache, then runs PrefetchTask on it.
    */
   public void syncFirstVisiblePosition() {
      Runnable task = new PrefetchTask(this);
      if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
         this.executor = Executors.newSingleThreadExecutor();
      }

      this.executor.execute(task);
   }

   /**
    * Non-Ready items are rendered from the host's ad view cache into the shared cachedBitmap.
    * Ready items come from the adapter's bitmap cache only when their status is ready; otherwise
    * the adapter is asked to prepare the bitmap and null is returned, so callers retry later. A
    * non-Ready item whose render gives null falls through to the same cache lookup.
    */
   public final Bitmap loadBitmap(PageItem item) {
      if (item != null && this.pageAdapter != null) {
         boolean isReady = item.type == PageItemType.Ready;
         if (!isReady) {
            LruCache<PageItem, View> viewCache = ReaderUiHost.mInstance != null ? ReaderUiHost.mInstance.adViewCache : null;
            View adView = viewCache == null ? null : viewCache.get(item);
            AdController controller = AdController.getInstance();
            this.cachedBitmap = controller.renderAdBitmap(this.cachedBitmap, adView);
         }

         if (!isReady && this.cachedBitmap != null) {
            return this.cachedBitmap;
         } else {
            PageListAdapter adapter = this.pageAdapter;
            ConcurrentHashMap<ChapterContent, PageState> statusMap = adapter.bitmapStatusMap;
            if (statusMap != null && adapter.bitmapCache != null) {
               ChapterContent chapter = item.endCursor;
               PageState state = statusMap.get(chapter);
               if (state == PageState.ready) {
                  return adapter.bitmapCache.get(chapter);
               } else {
                  adapter.prepareBitmap(item);
                  return null;
               }
            } else {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Prepares the item just before the first visible position, so it needs that position to be at
    * least 1.
    */
   public void scheduleReload() {
      if (this.listView != null && this.pageAdapter != null && this.listView.getFirstVisiblePosition() >= 1) {
         PageListAdapter adapter = this.pageAdapter;
         adapter.prepareItemAt(this.listView.getFirstVisiblePosition() - 1);
      }

   }

   /**
    * The horizontal offset picks the action. Above 0 but below a quarter of the width means back;
    * above 70% of the width means forward; anything else, zero or negative included, toggles the
    * menu. For example, with a width of 1080: 200 goes back (below 270), 800 goes forward (above
    * 756), and 500 toggles the menu.
    */
   public static void onDragEnd(ShiftPageViewController viewController, float dragOffsetX, int screenWidth) {
      if (dragOffsetX > 0.0F && (double)dragOffsetX < (double)screenWidth * 0.25D) {
         // When the list cannot scroll back, the previous chapter is queued before the scroll
         // starts.
         if (!viewController.canScrollBack()) {
            viewController.loadAdjacentPages(false);
         }

         viewController.scrollByPage(false);
      } else if ((double)dragOffsetX > (double)screenWidth * 0.7D) {
         int lastVisible = viewController.listView.getLastVisiblePosition();
         int lastIndex = viewController.pageAdapter.getCount() - 1;
         viewController.scrollByPage(true);
         // When the end of the list was already visible before scrolling, the next chapter is
         // queued and the end of the book is checked.
         if (lastVisible >= lastIndex) {
            viewController.loadAdjacentPages(true);
            viewController.checkChapterEnd();
         }
      } else {
         // The middle zone saves the current chapter first, then hides an open menu or shows the
         // reader menu.
         viewController.saveCurrentChapter();
         if (viewController.isMenuOpen()) {
            viewController.hideMenuController();
         } else {
            FBReader fbReader = BookInfoHelper.getReader();
            if (fbReader != null) {
               fbReader.showMenu();
            }
         }
      }

   }

   /**
    * Static form of the menu check, read through the controller's menu controller.
    */
   public static boolean isMenuShowing(ShiftPageViewController viewController) {
      ReaderMenuController menuController = viewController.getMenuController();
      return menuController != null ? menuController.isMenuShown() : false;
   }

   public static void dismissMenu(ShiftPageViewController viewController) {
      ReaderMenuController menuController = viewController.getMenuController();
      if (menuController != null) {
         menuController.hideCurrentMenu();
      }

   }

   /**
    * True only when the adapter's last position is visible and that child's bottom lies within the
    * list's height; false when the child is missing.
    */
   public boolean isLastItemVisible(AbsListView view) {
      if (view.getLastVisiblePosition() == view.getCount() - 1) {
         View lastChild = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
         if (lastChild == null) {
            return false;
         } else {
            return view.getHeight() >= lastChild.getBottom();
         }
      } else {
         return false;
      }
   }
}
