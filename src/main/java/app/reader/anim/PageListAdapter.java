/*
 * Builds and serves a scroll-mode page list. Chapters are split into page items and kept in
 * chapter order in displayItems; their bitmaps are drawn through prepareBitmap and looked up by
 * each page's end cursor. generatePageList decides, chapter by chapter, whether to emit a pay
 * page, a failed-data page, an empty placeholder that requests the chapter, or laid-out text
 * pages. Text pages come from fillPageContent, which feeds each page through addPageItem, and ad
 * pages are spliced in afterwards. refreshDisplayItems publishes snapshots of displayItems to the
 * UI thread, while getView reads the served pageItems and chooses a layout and height by view
 * type. PendingPage builds are queued on a PagePreloadThread that exists only in scroll page mode,
 * and a pending jump key in jumpKeyMap is resolved by jumpToRecordedPosition against the served
 * pages.
 */
package app.reader.anim;




import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.AdPageShift;
import app.reader.action.ActionCallback;
import app.reader.action.BookReaderBridge;
import app.reader.view.PageRenderer;
import app.reader.action.ReaderView;
import app.reader.action.SpeechHighlightState;
import app.reader.action.SpeechSegmentSpeaker;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.menu.ReaderUiTask;
import app.reader.model.LoadState;
import app.reader.page.ChapterContent;
import app.reader.page.PageBlock;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.textview.ReaderModel;
import com.baidu.searchbox.reader.ixletia.view.TextPageView;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import app.reader.stats.ThanksTail;
import app.reader.timing.PerformanceTracker;
import app.reader.tts.VoiceControlFacade;
import app.util.CidUtils;

public class PageListAdapter extends BaseAdapter {

    /**
     * Readiness state of a page bitmap, keyed by the page's endCursor object; getLoadingView shows
     * a cached bitmap only when the entry is PageState.ready. release sets it to null and
     * prepareBitmap recreates it.
     */
    public ConcurrentHashMap<ChapterContent, PageState> bitmapStatusMap;
    /**
     * Page bitmaps keyed by the same endCursor objects as bitmapStatusMap; recycleBitmaps and
     * addPageItem remove entries from both maps together so the two stay aligned.
     */
    public ConcurrentHashMap<ChapterContent, Bitmap> bitmapCache;
    /**
     * Pending jump targets as "chapter:paragraph" keys. Writers clear it before putting, so it
     * holds at most one key, and readers use only the first key the iterator returns.
     */
    public ConcurrentHashMap<String, Boolean> jumpKeyMap;
    /**
     * Items served to the list through getCount and getItem, read under lock. Pages are built into
     * displayItems instead, and refreshDisplayItems posts snapshots of that list to the UI thread.
     */
    public CopyOnWriteArrayList<PageItem> pageItems = new CopyOnWriteArrayList<>();
    public ShiftPageViewController callback;
    public RelativeLayout emptyView;
    public int pageWidth;
    public int pageHeight;
    public Runnable timeoutRunnable;
    /**
     * Position last passed to getView; getAdView reads the item after it to decide whether an ad
     * page closes its chapter.
     */
    public int currentPosition;
    /**
     * Maps "chapter:rowStartKey" keys to list positions; jumpToChapter, jumpToRecordedPosition,
     * insertAdItems and insertAdPageAfterChapter use it to find where a page sits.
     */
    public ConcurrentHashMap<String, Integer> chapterPosMap = new ConcurrentHashMap<>();
    /**
     * Working list of built pages, kept in chapter order by the isBefore checks in addPageItem; ad
     * pages are spliced into it and refreshDisplayItems publishes copies of it.
     */
    public CopyOnWriteArrayList<PageItem> displayItems = new CopyOnWriteArrayList<>();
    public boolean threadStopped = false;
    public PagePreloadThread pageThread;
    /**
     * Guards the adapter's reads of pageItems and the clear in release, and serialises
     * recycleBitmaps.
     */
    public final Object lock = new Object();
    /**
     * True while the loading spinner is showing: getLoadingView sets it when it shows the spinner,
     * and the error, preview and ready-bitmap paths clear it.
     */
    public boolean emptyShown = true;
    /**
     * Carries countdown message 1, which getChapterErrorView re-arms one second ahead while
     * BookInfoHelper.pageFlipCount is not negative; release removes messages 0 and 1.
     */
    public Handler handler = new CountdownHandler(this);
    /**
     * Guards the reader_loading statistic in showLoadingLog and getChapterErrorView; getView and
     * getLoadingView reset it to false and getChapterErrorView sets it to true.
     */
    public boolean loading;
    /**
     * Compared with the clock in addPageBuildTask: if more than 2000 ms have passed since it, the
     * preload thread is restarted before the new task is queued.
     */
    public long lastJumpTime;

    /**
     * Chapters that got an Empty placeholder through the isEnd path of addPageItem; that path
     * admits a chapter only while the list is empty, and getFirstLoadedChapter returns its first
     * entry.
     */
    public CopyOnWriteArrayList<Integer> chapterIndexList;

    /**
     * Chapters currently shown as a Failed_Pay page; generatePageList uses membership to tell a
     * first visit (add the pay page) from a later one (try to lay out the content).
     */
    public ConcurrentLinkedQueue<Integer> pendingPayIndexes;
    /**
     * Chapters currently shown as a Failed_Data page; markFailedData adds a chapter once, and
     * addPageItem drops the entry when pages for that chapter arrive.
     */
    public ConcurrentLinkedQueue<Integer> failedDataIndexes;

    /**
     * Chapter and paragraph key of the reading position, taken from the current view in the
     * constructor and updated by recordCurrentPosition; resetPages(-1, ...) rebuilds from them.
     */
    public int currentChapterIndex;
    public String currentChapterId;

    /**
     * Chapters with at least one page whose endCursor is not empty, rebuilt from scratch by
     * refreshDisplayItems; generatePageList returns early for chapters listed here and
     * getLoadingView prepares bitmaps only for them.
     */
    public CopyOnWriteArrayList<Integer> loadedChapterIndexes;

    /**
     * Counts bitmaps created across all adapters. Once it passes 10, prepareBitmap calls
     * widget.trimPageBitmaps() and resets the count to zero.
     */
    public static AtomicInteger bitmapRecycleCount = new AtomicInteger(0);

    /**
     * Sends the reader_loading show statistic unless the adapter is already flagged as loading,
     * the same guard getChapterErrorView uses.
     */
    public static void showLoadingLog(PageListAdapter listAdapter) {
        if (!listAdapter.loading) {
            TaskRegistry.statBookChapter("", "show", "reader_loading", "reader_loading_page", "");
        }
    }

    /**
     * Stops the error view countdown: message 1 is removed and pageFlipCount set to -1, so
     * getChapterErrorView does not re-arm the one-second message until the count is non-negative
     * again.
     */
    public static void cancelCountdown(PageListAdapter listAdapter) {
        listAdapter.handler.removeMessages(1);
        BookInfoHelper.pageFlipCount = -1;
    }


    /**
     * Quits and interrupts the preload thread and drops the reference, so the next startThread
     * creates a fresh thread; threadStopped is set even when no thread existed.
     */
    public void endThread() {
        Log.d("pagescroll", "endThread");
        if (pageThread != null) {
            pageThread.quit();
            pageThread.interrupt();
            pageThread = null;
        }
        threadStopped = true;
    }

    /**
     * Does nothing outside scroll page mode. An existing thread is kept, so repeated calls start
     * at most one PagePreloadThread.
     */
    public void startThread() {
        if (!ShiftPageViewController.isScrollPageMode()) {
            return;
        }
        Log.d("pagescroll", "startThread");
        if (pageThread == null) {
            pageThread = new PagePreloadThread(this);
            pageThread.start();
        }
        threadStopped = false;
    }


    /**
     * Seeds currentChapterIndex and currentChapterId from the current reader view when the host
     * and view exist; otherwise they stay 0 and null. The working collections are created before
     * startThread so they exist before the preload thread starts.
     */
    public PageListAdapter(ShiftPageViewController context) {
        this.callback = context;
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        if (controll != null) {
            ReaderModel model=controll.getCurrentView();
            if(model!=null) {
                currentChapterIndex = model.currentPage.chapterIndex;
                currentChapterId = model.getChapterOffset();
            }
        }
        this.bitmapCache = new ConcurrentHashMap<>();
        this.bitmapStatusMap = new ConcurrentHashMap<>();
        this.chapterIndexList = new CopyOnWriteArrayList<>();
        this.pendingPayIndexes = new ConcurrentLinkedQueue<>();
        this.failedDataIndexes = new ConcurrentLinkedQueue<>();
        this.loadedChapterIndexes = new CopyOnWriteArrayList<>();
        this.jumpKeyMap = new ConcurrentHashMap<>();
        startThread();
    }

    /**
     * Non-positive sizes are ignored, so a zero-sized layout pass keeps the last good size;
     * prepareBitmap creates bitmaps at this size, and Bitmap.createBitmap rejects a width or
     * height of zero.
     */
    public void setPageSize(int width, int height) {
        ReaderLog.debug("ZLTextPageAdapter", "width: " + width + " height: " + height);
        if (width <= 0 || height <= 0) {
            return;
        }
        if (pageWidth != width || pageHeight != height) {
            pageWidth = width;
            pageHeight = height;
        }
    }


    /**
     * Inserts a page into displayItems at its chapter-ordered slot and returns its index there, or
     * -1 when it is rejected or finds no slot. isEnd marks an Empty placeholder for chapterIndex;
     * otherwise the call first clears placeholders and failure pages of the page's chapter. The
     * refresh is held back for pages before the reading position or a pending jump, but an
     * inserted page that is not a failure page still gets a bitmap.
     */
    public int addPageItem(PageItem pageItem, boolean isEnd, int chapterIndex) {
        // Pay pages report the listview start stage as pay, together with their chapter, before
        // any other check.
        if (pageItem.rowType == PageItemType.Failed_Pay) {
            PerformanceTracker.reportReaderStart("listview", "pay");
            PerformanceTracker.reportChapterLoaded(pageItem.rowChapterIndex);
        }
        // A negative chapter index is rejected before any list is touched.
        if (pageItem.rowChapterIndex < 0) {
            return -1;
        }
        if (chapterIndexList == null) {
            chapterIndexList = new CopyOnWriteArrayList<>();
        }
        int position = -1;
        // Placeholder path: a chapter that already has a placeholder, or any placeholder already
        // listed, makes the call return -1, so chapterIndexList holds at most one chapter at a
        // time.
        if (isEnd) {
            if (chapterIndexList.contains(chapterIndex)) {
                return -1;
            }
            if (chapterIndexList.size() >= 1) {
                return -1;
            }
            chapterIndexList.add(chapterIndex);
        } else {
            // drop the empty placeholder pages already added for this chapter
            if (chapterIndexList.contains(pageItem.rowChapterIndex)) {
                int chapterIndex2 = pageItem.rowChapterIndex;
                if (chapterIndexList != null && chapterIndexList.contains(chapterIndex2)) {
                    if (displayItems != null) {
                        for (int j = 0; j < displayItems.size(); j++) {
                            PageItem tempItem = displayItems.get(j);
                            // Pages of this chapter whose end cursor is empty are treated as
                            // placeholders and removed, along with their bitmap and status
                            // entries.
                            if (tempItem.rowChapterIndex == chapterIndex2 && tempItem.endCursor.isEmpty()) {
                                displayItems.remove(tempItem);
                                refreshDisplayItems(false);
                                if (bitmapCache != null && bitmapStatusMap != null) {
                                    bitmapCache.remove(tempItem.endCursor);
                                    bitmapStatusMap.remove(tempItem.endCursor);
                                }
                                // The chapter is also taken out of chapterIndexList, so a later
                                // placeholder for it can be added again.
                                for (int i = 0; i < chapterIndexList.size(); i++) {
                                    if (chapterIndexList.get(i) == chapterIndex2) {
                                        chapterIndexList.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // remove failed data & pay pos page ,when the page is restored
            if (pendingPayIndexes.contains(pageItem.rowChapterIndex) || failedDataIndexes.contains(pageItem.rowChapterIndex)) {
                // Any listed page of this chapter is removed here, not only the failure page; the
                // matching queue entry is dropped when the removed page is a Failed_Pay or
                // Failed_Data one.
                for (PageItem tempItem : displayItems) {
                    if (tempItem.rowChapterIndex == pageItem.rowChapterIndex) {
                        if (tempItem.rowType == PageItemType.Failed_Pay) {
                            pendingPayIndexes.remove(pageItem.rowChapterIndex);
                        } else if (tempItem.rowType == PageItemType.Failed_Data) {
                            failedDataIndexes.remove(pageItem.rowChapterIndex);
                        }
                        displayItems.remove(tempItem);
                        refreshDisplayItems(false);
                    }
                }
            }
        }
        boolean flag = false;

        // Slot search: prepend when the list is empty or the page sorts before the head, append
        // when the tail sorts before it, else insert between the first neighbours it falls
        // between. If no pair qualifies, the page is not inserted and position stays -1.
        if (displayItems.size() == 0 || isBefore(pageItem, displayItems.get(0))) {
            displayItems.add(0, pageItem);
            flag = true;
        } else if (isBefore(displayItems.get(displayItems.size() - 1), pageItem)) {
            displayItems.add(displayItems.size(), pageItem);
            flag = true;
        } else {
            for (int i = 0; i < displayItems.size() - 1; i++) {
                if (isBefore(displayItems.get(i), pageItem) && isBefore(pageItem, displayItems.get(i + 1))) {
                    displayItems.add(i + 1, pageItem);
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            position = displayItems.indexOf(pageItem);
            ReaderLog.debug("ShiftPageViewController", "add page,chapterIndex: " + pageItem.rowChapterIndex + "paragraph index: " + pageItem.endCursor.getParagraphIndex() + "list index:" + position);
            // Failure pages and placeholders skip the hold-back checks below, so for them flag
            // stays true and the list is refreshed.
            if (pageItem.rowType != PageItemType.Failed_Pay && pageItem.rowType != PageItemType.Failed_Data && !isEnd) {
                // A page from an earlier chapter that does not end its chapter is inserted without
                // a refresh. Example: with current chapter 7, a chapter 6 page whose endCursor is
                // not at the end leaves flag false.
                if (pageItem.rowChapterIndex < currentChapterIndex && pageItem.endCursor != null && !pageItem.endCursor.isEnd()) {
                    flag = false;
                    Log.d("notfyjump", "load preChapter，current page not the last:" + pageItem.rowChapterIndex + " -" + pageItem.rowStartKey + "," + "currentChapter：" + currentChapterIndex);
                } else {
                    // A page that lies before the pending jump target is also inserted without a
                    // refresh. Example: jump key 12:30 and page key 12:25 give equal chapters and
                    // 25 < 30, so flag becomes false; page 12:40 or 13:5 keeps it true.
                    if (jumpKeyMap != null && jumpKeyMap.size() > 0) {
                        Set<String> jumpKeySet = jumpKeyMap.keySet();
                        Iterator jumpKeySetItr = jumpKeySet.iterator();
                        if (jumpKeySetItr.hasNext()) {
                            String record = (String) jumpKeySetItr.next();
                            // The page key has the same "chapter:paragraph" form as jump keys, and
                            // pageItem.rowStartKey supplies the paragraph part.
                            String pageKey = pageItem.rowChapterIndex + ":" + pageItem.rowStartKey;
                            String[] record_arr = record.split(":");
                            String[] pageKey_arr = pageKey.split(":");
                            if (record_arr != null && record_arr.length > 0 && pageKey_arr != null && pageKey_arr.length > 0) {
                                try {
                                    int recordChapter = Integer.parseInt(record_arr[0]);
                                    int recordPar = Integer.parseInt(record_arr[1]);
                                    int pageKeyChapter = Integer.parseInt(pageKey_arr[0]);
                                    int pageKeyPar = Integer.parseInt(pageKey_arr[1]);
                                    // Parse errors, including a key with no paragraph part, land
                                    // in the catch below and leave flag unchanged.
                                    if (pageKeyChapter < recordChapter || (pageKeyChapter == recordChapter && pageKeyPar < recordPar)) {
                                        flag = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

            }
            // The position is returned even when the refresh was held back; the page is already in
            // displayItems and goes out with the snapshot of the next refreshDisplayItems call.
            if (flag) {
                refreshDisplayItems(false);
            }
            // Failure pages get no bitmap here; prepareBitmap itself also returns early for
            // Failed_Pay pages.
            if (pageItem.rowType != PageItemType.Failed_Pay && pageItem.rowType != PageItemType.Failed_Data) {
                prepareBitmap(pageItem);
            }
        }
        return position;
    }

    /**
     * Drops all pages, bitmaps, ad views and bookkeeping, then rebuilds from one position.
     * chapterIndex -1 means the stored reading position, which is how the out-of-memory path in
     * prepareBitmap restarts.
     */
    public void resetPages(int chapterIndex, String paragraphId) {
        if (bitmapStatusMap != null) {
            bitmapStatusMap.clear();
        }
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        if (chapterIndex == -1) {
            chapterIndex = currentChapterIndex;
            paragraphId = currentChapterId;
        }
        if (pendingPayIndexes != null) {
            pendingPayIndexes.clear();
        }
        if (failedDataIndexes != null) {
            failedDataIndexes.clear();
        }
        if (chapterIndexList != null) {
            chapterIndexList.clear();
        }
        if (loadedChapterIndexes != null) {
            loadedChapterIndexes.clear();
        }
        if (displayItems != null) {
            displayItems.clear();
        }
        if (chapterPosMap != null) {
            chapterPosMap.clear();
        }
        // Ad views are cached per PageItem, so they are evicted together with the pages they
        // belong to.
        LruCache<PageItem, View> adViewCache = ReaderUiHost.mInstance.adViewCache;
        if (adViewCache != null) {
            adViewCache.evictAll();
        }
        // The emptied list is published before new work is queued; the thread is then started
        // where scroll mode allows and its old tasks cleared, so the queue holds only the build
        // added below.
        refreshDisplayItems(false);
        startThread();
        if (pageThread != null) {
            pageThread.clearTasks();
        }
        // chapterIndex -1 ,means is illegal,set default to 0
        if (chapterIndex == -1) {
            chapterIndex = 0;
        }
        // clear reference data
        ShiftPageViewController.sBackwardIndex = -1;
        // With sBackwardIndex at -1, isChapterInRange accepts a chapter below the current one only
        // when that chapter is -1 itself.
        addPageBuildTask(chapterIndex, paragraphId);
    }

    /**
     * Builds or requests pages for one chapter and returns whether the chapter was handled; false
     * means a negative index, no host, missing content for a pay chapter, or a caught error.
     * Chapters already in loadedChapterIndexes return true at once.
     */
    public boolean generatePageList(int chapterIndex, String paragraphId) {
        FBReader fbReader = BookInfoHelper.getReader();
        if (fbReader != null) {
            // A ReaderUiTask is posted to the UI thread whenever a reader exists, even when the
            // index is rejected just after.
            fbReader.runOnUiThread(new ReaderUiTask(fbReader));
        }
        if (chapterIndex < 0) {
            return false;
        }
        try {
            if (loadedChapterIndexes == null) {
                loadedChapterIndexes = new CopyOnWriteArrayList<>();
            }
            if (pendingPayIndexes == null) {
                pendingPayIndexes = new ConcurrentLinkedQueue<>();
            }
            if (failedDataIndexes == null) {
                failedDataIndexes = new ConcurrentLinkedQueue<>();
            }
            if (chapterIndexList == null) {
                chapterIndexList = new CopyOnWriteArrayList<>();
            }
            if (loadedChapterIndexes.contains(chapterIndex)) {
                return true;
            }
            if (pageItems == null) {
                return false;
            }
            BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
            if (controll == null) {
                return false;
            }
            PageItem pageItem = new PageItem();
            pageItem.rowChapterIndex = chapterIndex;
            ChapterCache chapterBuilder = getChapterBuilder();
            int chapterModelIndex = chapterBuilder.findModelIndex(chapterIndex);
            // An empty paragraphId falls back to the chapter start key joinKey(0, 0, 0).
            ChapterContent content = chapterBuilder.getPosition(chapterIndex, TextUtils.isEmpty(paragraphId) ? ChapterCache.joinKey(0, 0, 0) : paragraphId);
            BookDetail detail = null;
            String auto_buy = BookInfoHelper.getBridgeValue("auto_buy");
            boolean isAutoBuy = TextUtils.equals(auto_buy, "1");
            // With auto-buy on (bridge value "1") the cached BookDetail is never fetched here, so
            // the pay branch is skipped and the chapter goes down the content branch.
            if (!isAutoBuy) {
                detail = chapterBuilder.getCachedModel(chapterIndex);
            }
            if (detail != null) {
                // During active auto scroll in scroll mode, a pay chapter other than the current
                // one is requested straight away.
                if (detail.chapterIndex != currentChapterIndex && AutoScroll.active && ShiftPageViewController.isScrollPageMode()) {
                    controll.requestChapter(detail.chapterIndex);
                }
                // First visit: the index is queued before addPageItem, so that call removes pages
                // of this chapter already listed, then inserts the Failed_Pay page.
                if (!pendingPayIndexes.contains(chapterIndex)) {
                    pendingPayIndexes.add(chapterIndex);
                    pageItem.rowType = PageItemType.Failed_Pay;
                    addPageItem(pageItem, false, chapterIndex);
                    return true;
                } else {
                    // Later visit with a queued pay page: the content is laid out if it has
                    // arrived; otherwise the controller is asked to flush its views and false is
                    // returned.
                    if (chapterModelIndex != -1 && content != null) {
                        fillPageContent(chapterIndex, pageItem, content);
                        return true;
                    } else {
                        if (callback != null) {
                            callback.flushViews();
                        }
                        return false;
                    }
                }
            } else {
                // No chapter models loaded at all: one Empty placeholder is shown if the chapter
                // has none, the chapter is requested, and true is returned.
                if (chapterBuilder.models.size() == 0) {
                    if (!chapterIndexList.contains(chapterIndex)) {
                        pageItem.rowType = PageItemType.Empty;
                        int result = addPageItem(pageItem, true, chapterIndex);
                        if (result != -1) {
                            ReaderLog.debug("ShiftPageViewController", "add empty page" + chapterIndex);
                        }
                    }
                    // no data fill
                    ReaderLog.debug("ShiftPageViewController", "request content");
                    controll.requestChapter(chapterIndex);
                    return true;
                } else {
                    // Missing content with a network data error state becomes a Failed_Data page
                    // instead of another request.
                    if (content == null && chapterBuilder.getStyleAt(chapterIndex) == LoadState.FAILED_NETWORK_DATA_ERROR) {
                        markFailedData(pageItem, chapterIndex);
                        return true;
                    }
                    // Content present: pages are laid out first, then periodic ad pages and a
                    // chapter-end ad page are inserted, since both ad steps scan the chapter's
                    // pages already in displayItems.
                    if (chapterModelIndex != -1 && content != null) {
                        fillPageContent(chapterIndex, pageItem, content);
                        insertAdItems(chapterIndex);
                        insertAdPageForChapter(chapterIndex);
                        return true;
                    }
                    ReaderLog.debug("ShiftPageViewController", "empty chapterIndexList:" + Arrays.toString(chapterIndexList.toArray()));
                    // Content not yet available: a placeholder is added when none is listed for
                    // this chapter, and requestChapter runs on this path in either case.
                    if (!chapterIndexList.contains(chapterIndex)) {
                        pageItem.rowType = PageItemType.Empty;
                        int result = addPageItem(pageItem, true, chapterIndex);
                        if (result != -1) {
                            ReaderLog.debug("ShiftPageViewController", "add empty page" + chapterIndex);
                            ReaderLog.debug("ShiftPageViewController", "request content");
                            controll.requestChapter(chapterIndex);
                        }
                    }
                    controll.requestChapter(chapterIndex);
                    return true;
                }
            }
        } catch (OutOfMemoryError e) {
            // Out of memory: the controller is asked to load pages asynchronously, a GC is
            // requested and false is returned.
            if (callback != null) {
                callback.loadPagesAsync();
            }
            System.gc();
            e.printStackTrace();
            Log.e("ZLTextPageAdapter", "generatePageList oom :" + e.getMessage());
        } catch (Exception e) {
            Log.e("ZLTextPageAdapter", String.valueOf(e.getMessage()));
        }
        return false;
    }

    /**
     * Queues a PendingPage build for a chapter position; ignored outside scroll page mode and in
     * landscape. A non-start paragraph key also performs or records a jump to that spot.
     */
    public void addPageBuildTask(int chapterIndex, String pId) {
        if (!ShiftPageViewController.isScrollPageMode() || BookInfoHelper.isLandscape()) {
            return;
        }
        try {
            PendingPage task = new PendingPage(this, chapterIndex, pId);
            // jumpToChapter scrolls now if the key already has a list position, else stores it for
            // jumpToRecordedPosition.
            if (chapterIndex != -1 && pId != null && !TextUtils.equals(pId, ChapterCache.joinKey(0, 0, 0))) {
                String key = chapterIndex + ":" + pId;
                jumpToChapter(key);
            }
            // More than 2000 ms after lastJumpTime the preload thread is replaced before queuing,
            // so the task goes onto a fresh thread; within that window the running thread is
            // reused.
            if (System.currentTimeMillis() - lastJumpTime > 2000 && ShiftPageViewController.isScrollPageMode()) {
                endThread();
                startThread();
            }
            if (pageThread != null) {
                pageThread.addTask(task);
            }
        } catch (Exception e) {
            Log.e("ShiftPageViewController", "addPageBuildTask error:" + e.getMessage());
        }
    }

    /**
     * Lays out a chapter into pages from the given content position and inserts them one by one
     * through addPageItem. Pages are built only with a PageRenderer view and for chapters
     * isChapterInRange accepts; with another renderer the page goes to prepareBitmap instead.
     */
    public final void fillPageContent(int chapterIndex, PageItem pageItem, ChapterContent paragraphIndex) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        if (controll == null) {
            return;
        }
        ReaderView listener = controll.getCurrentView();
        if (listener != null && listener.renderer instanceof PageRenderer) {
            if (!isChapterInRange(pageItem.rowChapterIndex)) {
                return;
            }
            ReaderLog.debug("ShiftPageViewController", "read content success!");
            // buildLines and layoutPage fill the page from its start cursor; the end cursor left
            // after layout becomes the start of the next page in the loop below.
            pageItem.startCursor.setContent(paragraphIndex);
            listener.buildLines(pageItem);
            listener.layoutPage(pageItem, pageItem.startCursor, pageItem.endCursor);
            // rowStartKey is set only for a non-empty start cursor; it forms the "chapter:key"
            // strings used by jumps and chapterPosMap.
            if (!pageItem.startCursor.isEmpty()) {
                if (getChapterBuilder() != null) {
                    pageItem.rowStartKey = getChapterBuilder().getKeyForPosition(pageItem.rowChapterIndex, pageItem.startCursor);
                }
            }
            pageItem.rowType = PageItemType.Ready;
            int index = addPageItem(pageItem, false, pageItem.rowChapterIndex);
            // The chapter counts as loaded only when its first page found a slot.
            if (index != -1) {
                loadedChapterIndexes.add(chapterIndex);
            }

            PageItem pageItem2;
            // Continues page by page until the end cursor reaches the end of the text, and stops
            // early once addPageItem returns -1. Example: a chapter that lays out into 4 pages
            // runs the loop 3 times when all inserts succeed.
            while (!pageItem.endCursor.isTextEnd()) {
                if (index != -1) {
                    pageItem2 = new PageItem();
                    pageItem2.rowChapterIndex = chapterIndex;
                    pageItem2.startCursor.setContent(pageItem.endCursor);
                    listener.buildLines(pageItem2);
                    listener.layoutPage(pageItem2, pageItem2.startCursor, pageItem2.endCursor);
                    if (!pageItem.startCursor.isEmpty()) {
                        if (getChapterBuilder() != null) {
                            pageItem2.rowStartKey = getChapterBuilder().getKeyForPosition(chapterIndex, pageItem2.startCursor);
                        }
                    }
                    pageItem2.rowType = PageItemType.Ready;
                    index = addPageItem(pageItem2, false, pageItem2.rowChapterIndex);
                    pageItem = pageItem2;
                } else {
                    break;
                }
            }

        } else {
            // Other renderers skip layout; the page goes straight to bitmap preparation.
            prepareBitmap(pageItem);
        }
    }

    /**
     * Returns the page model of the current reader view, or null when there is no host or view, so
     * callers must handle null.
     */
    public static ChapterCache getChapterBuilder() {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        if (controll == null) {
            return null;
        }
        ReaderModel model = controll.getCurrentView();
        if (model == null) {
            return null;
        }
        return model.pageModel;
    }

    /**
     * Creates a page-sized RGB_565 bitmap and asks the widget to draw the page into it, with a
     * PageBitmapLoader as the callback. Skipped when no book is open, for pay pages, and for Empty
     * pages under a PageRenderer.
     */
    public final void prepareBitmap(PageItem pageItem) {
        ReaderUiHost app = ReaderUiHost.mInstance;
        // skip directly when the book entity does not exist
        if (app == null || BookInfoHelper.getReaderController() == null || BookInfoHelper.getReaderController().book == null) {
            PerformanceTracker.reportReaderStart("listview", "ready");
            return;
        }
        // These early returns still report the listview ready stage.
        if (pageItem.rowType == PageItemType.Failed_Pay || (pageItem.rowType == PageItemType.Empty && (BookInfoHelper.getCurrentBookModel().renderer instanceof PageRenderer))) {
            PerformanceTracker.reportReaderStart("listview", "ready");
            return;
        }
        ZLAndroidWidget widget = app.getWidget();
        if (!(widget instanceof ZLAndroidWidget)) {
            return;
        }
        // After more than 10 bitmaps have been created, widget.trimPageBitmaps() runs and the counter restarts
        // at 0.
        if (bitmapRecycleCount.intValue() > 10) {
            widget.trimPageBitmaps();
            bitmapRecycleCount.set(0);
        }
        if (bitmapStatusMap == null) {
            bitmapStatusMap = new ConcurrentHashMap<>();
        }
        if (bitmapStatusMap == null) {
            bitmapStatusMap = new ConcurrentHashMap<>();
        }
        try {
            long start = System.currentTimeMillis();
            // RGB_565 uses 2 bytes per pixel, so a 1080 x 1920 page takes about 4.1 MB; creation
            // is counted and OutOfMemoryError is caught below.
            Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
            ReaderLog.debug("ShiftPageViewController", "createBitmap time: --> " + (System.currentTimeMillis() - start));
            if (pageItem.endCursor.page != null) {
                ReaderLog.debug("ShiftPageViewController", "create bitmap, content:" + pageItem.endCursor.page.getElement(0));
            }
            // The count is raised before drawing starts, feeding the trim check above on later
            // calls.
            bitmapRecycleCount.incrementAndGet();
            widget.drawScrollPage(pageItem, bitmap, new PageBitmapLoader(this, pageItem, bitmap));
        } catch (OutOfMemoryError e) {
            Log.e("ZLTextPageAdapter", "prepareBitmap oom:" + e.getMessage());
            e.printStackTrace();
            // On out of memory the whole list is rebuilt from the stored reading position,
            // dropping cached bitmaps first.
            resetPages(-1, ChapterCache.joinKey(0, 0, 0));
            System.gc();
        }
    }

    /**
     * Item count of the served list, read under lock; 0 when pageItems is null.
     */
    @Override
    public int getCount() {
        synchronized (lock) {
            return pageItems != null ? pageItems.size() : 0;
        }
    }

    /**
     * Returns null for out-of-range positions instead of throwing, so callers such as getAdView
     * can probe position + 1 past the end.
     */
    @Override
    public PageItem getItem(int position) {
        synchronized (lock) {
            if (pageItems == null) {
                return null;
            }
            if (position >= 0 && position < getCount()) {
                return pageItems.get(position);
            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * View type from the row type first (AD 6, thanks tail 7, chapter-end comment 8), else from
     * the chapter's load state; without an item or page model the state defaults to
     * LoadState.EMPTY.
     */
    @Override
    public int getItemViewType(int position) {
        PageItem pageItem = getItem(position);
        ChapterCache chapterBuilder = getChapterBuilder();
        LoadState state = LoadState.EMPTY;
        if (pageItem != null && chapterBuilder != null) {
            state = chapterBuilder.getStyleAt(pageItem.rowChapterIndex);
        }
        if (pageItem != null && pageItem.rowType == PageItemType.AD) {
            return 6;
        } else if (pageItem != null && pageItem.rowType == PageItemType.BOOK_TAIL_THANKS) {
            return 7;
        } else if (pageItem != null && pageItem.rowType == PageItemType.CHAPTER_END_COMMENT) {
            return 8;
        }
        // view type by the position of the load state
        switch (state.ordinal()) {
            // Mapping by ordinal: 2 gives 5, 3 to 5 give 4, 6 gives 3, 7 gives 1, 8 gives 2, and
            // others give 0. Example: a chapter whose state has ordinal 4 is drawn with the data
            // error view.
            case 2:
                return 5;
            case 3:
            case 4:
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 1;
            case 8:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Must exceed 8, the largest value getItemViewType returns, so recycled views stay within the
     * declared type range.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }


    /**
     * Builds the view for one row by type, then fixes its width to pageWidth and sets its height
     * by type. Any exception yields the empty chapter layout instead of failing the list.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view;
        try {
            loading = false;
            PageItem pageItem = getItem(position);
            // Neighbours are null at the list ends; they are passed along with the item so
            // getLoadingView can prepare bitmaps for all three.
            PageItem previousPageItem=position-1<getCount()&&position-1>=0?getItem(position - 1):null;
            //load next page
            PageItem nextPageItem=position+1<getCount()&&position+1>=0?getItem(position + 1):null;
            PageItem[] visiblePages = new PageItem[]{pageItem,previousPageItem,nextPageItem };
            currentPosition = position;
            int type = getItemViewType(position);
            BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
            switch (type) {
                case 0:
                    view = getLoadingView(convertView, parent, pageItem, type, visiblePages);
                    break;
                case 1: //pay view
                    emptyView = null;
                    emptyShown = false;
                    ReaderLog.debug("ShiftPageViewController", "pay preview show!");
                    view = getChapterPreviewView(parent, pageItem, type);
                    break;
                case 2:
                    emptyView = null;
                    emptyShown = false;
                    view = getChapterPreviewView(parent, pageItem, type);
                    break;
                case 3: //need login view
                    emptyView = null;
                    ReaderBridge gotoLoginImplBridge = BookInfoHelper.getReaderBridge();
                    if (gotoLoginImplBridge != null && gotoLoginImplBridge.isAutoScroll() && pageItem != null) {
                        controll.requestChapter(pageItem.rowChapterIndex);
                    }
                    emptyShown = false;
                    view = getChapterPreviewView(parent, pageItem, type);
                    break;
                case 4://data error view
                    emptyShown = false;
                    view = getChapterErrorView(convertView, parent, pageItem);
                    break;
                case 5://Empty page load
                    if (controll != null && pageItem != null) {
                        controll.requestChapter(pageItem.rowChapterIndex);
                    }
                    view = getLoadingView(convertView, parent, pageItem, type, visiblePages);
                    break;
                case 6:
                    emptyView = null;
                    view = getAdView(convertView, parent, pageItem);
                    break;
                case 7:
                    emptyView = null;
                    view = getBookTailView(convertView, parent, pageItem);
                    break;
                case 8:
                    emptyView = null;
                    view = getChapterEndCommentView(convertView, parent, pageItem);
                    // A missing comment view is replaced by a blank View, so the list still gets a
                    // row.
                    if (view == null) {
                        return new View(parent.getContext());
                    }
                    break;
                default:
                    view = getLoadingView(convertView, parent, pageItem, type, visiblePages);
            }
            // Reuses the view's own list layout params when present; otherwise starts with
            // page-sized params.
            AbsListView.LayoutParams lp = null;
            if (view.getLayoutParams() instanceof AbsListView.LayoutParams) {
                lp = (AbsListView.LayoutParams) view.getLayoutParams();
            } else {
                lp = new AbsListView.LayoutParams(pageWidth, pageHeight);
            }
            lp.width = pageWidth;
            // Preview types 1 to 3 fill the screen's long side minus header and footer. Example: a
            // 1080 x 2340 display with a 60 px header/footer height gives 2340 - 120 = 2220.
            if (type == 1 || type == 2 || type == 3) {
                DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
                int winWidth = dm.widthPixels;
                int winHeight = dm.heightPixels;
                ZLAndroidWidget widget = ShiftPageViewController.getWidget();
                int statusBarHeight = 0;
                if (widget != null) {
                    statusBarHeight = widget.getHeaderAndFooterHeight();
                }
                lp.height = Math.max(winWidth, winHeight) - statusBarHeight * 2;
                // on notched screens the notch height is subtracted
                boolean hasNotch;
                try {
                    hasNotch = TaskRegistry.hasNotch((Activity) view.getContext());
                } catch (Exception e) {
                    ReaderLog.error("ReaderUtility", "hasNotchInScreen Exception");
                    hasNotch = false;
                }
                // On notched screens the helper's second value is subtracted: with an 80 px notch
                // the 2220 above becomes 2140. When the helper is absent, the subtracted height is
                // 0.
                if (hasNotch) {
                    int nullHeight = lp.height;
                    int notchHeight = getNotchSize(view.getContext())[1];
                    lp.height = nullHeight - notchHeight;
                }
            } else {
                // Text pages take the height BookInfoHelper.getMaxPageIndex reports; a value of 0
                // or less keeps the existing height.
                if (type == 0) {
                    int itemHeight = BookInfoHelper.getMaxPageIndex(pageItem, pageHeight);
                    if (itemHeight > 0) {
                        lp.height = itemHeight;
                    }
                } else if (type == 6) {
                    lp.height = AbsListView.LayoutParams.WRAP_CONTENT;
                } else if (type == 7 || type == 8) {
                    // Thanks-tail and comment rows keep their current measured height, which is 0
                    // for a view not yet laid out.
                    lp.height = view.getHeight();
                } else {
                    lp.height = pageHeight;
                }
            }
            view.setLayoutParams(lp);
            // After a row is built, the chapter lock state is refreshed for the current page
            // index, except when currentChapter is 0.
            if (callback != null && callback.currentChapter != 0) {
                callback.updateChapterLockState(callback.getCurrentPageIndex());
            }
        } catch (Exception e) {
            ReaderLog.error("ShiftPageViewController", e.getMessage());
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
        }
        return view;
    }

    /**Reads the notch size through the Huawei notch helper*/
    private int[] getNotchSize(Context context) {
        // {0, 0} is returned when the helper class or method is missing or the call fails; getView
        // reads index 1 as the notch height.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("ReaderUtility", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("ReaderUtility", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("ReaderUtility", "getNotchSize Exception");
        }
        return ret;
    }

    /**
     * Builds the pay or login preview for a chapter from the cached BookDetail; falls back to the
     * empty chapter layout with a retry click handler when no preview can be built.
     */
    public final View getChapterPreviewView(ViewGroup parent, PageItem pageItem, int type) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        PageSession holder = new PageSession(this);
        ReaderBridge manager = ReaderManager.getInstance(parent.getContext()).launcher;
        View preview = null;
        if (manager != null && getChapterBuilder() != null && pageItem != null) {
            BookDetail detail = getChapterBuilder().getCachedModel(pageItem.rowChapterIndex);
            if (detail != null) {
                /**manual purchase, set status not paid or not logged in */
                detail.status = PayStatus.NOT_PAY;
                if (type == 3) {
                    detail.status = PayStatus.NOT_LOGIN;
                }
				/**The cached detail may belong to another chapter*/
                if (pageItem.rowChapterIndex == detail.chapterIndex) {
                    /**Preview page added*/
                    preview = manager.createView(parent.getContext(), detail);
                    // The bridge may hand back a view still attached elsewhere; unless that parent
                    // is an AdapterView it is detached first so the list can take it.
                    ViewGroup viewParent = (ViewGroup) preview.getParent();
                    if (viewParent != null && !(viewParent instanceof AdapterView)) {
                        ((ViewGroup) preview.getParent()).removeView(preview);
                    }
                }
            }
            if (preview != null) {
                preview.setTag(holder);
                // Blocking descendant focus keeps the preview's children from taking focus inside
                // the list row.
                if (preview instanceof ViewGroup) {
                    ((ViewGroup) preview).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        }
        if (preview == null) {
            preview = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (controll != null) {
                preview.setOnClickListener(new RetryClickListener(this, controll, pageItem));
                preview.setBackgroundColor(controll.getBackgroundColor());
            }
        }
        return preview;
    }

    /**
     * Acquire reading comments on loading
     */
    public final View getChapterEndCommentView(View view, ViewGroup parent, PageItem item) {
        // Returns null without a controller, book or bridge; getView then substitutes a blank
        // View.
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        if (controll != null && controll.book != null) {
            String gid = controll.book.getNovelId();
            ReaderManager manager = ReaderManager.getInstance(parent.getContext());
            ReaderBridge bridge = manager.launcher;
            if (bridge == null) {
                return null;
            }
            // The request payload carries the book id as gid and the chapter converted by
            // CidUtils.toCid as cid; a failure while filling it is only logged.
            JSONObject data = new JSONObject();
            try {
                data.put("gid", gid);
                data.put("cid", CidUtils.toCid(item.rowChapterIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
            View view1 = bridge.createViewFor("GET_CHAPTER_END_COMMENT_VIEW_FOR_SHIFT", data);
            // The recycled view is reused when its tag is the very view the bridge returned; new
            // bridge views are tagged with themselves for this check.
            if (view != null) {
                Object adViewObj = view.getTag();
                if (adViewObj == view1) {
                    return view;
                }
            }
            if (view1 != null) {
                view1.setTag(view1);
                view = view1;
            }
            return view;
        }
        return null;
    }

    /**
     * Rebuilds the thanks tail view from the current line height, first resetting the shared
     * ThanksTail instance's view and cache.
     */
    public final View getBookTailView(View convertView, ViewGroup parent, PageItem pageItem) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        if (controll != null) {
            ReaderView textView = controll.getCurrentView();
            if (textView != null) {
                ThanksTail.getInstance().withLineHeight(textView.getLineHeight());
            }
        }
        ThanksTail thanksTail = ThanksTail.getInstance();
        thanksTail.thanksView = null;
        thanksTail.invalidateCache();
        thanksTail.createView();
        View tailView = thanksTail.thanksView;
        // The recycled view is reused when its tag is the tail view just created; both this path
        // and the new-view path send the lastpage thankful show statistic.
        if (convertView != null && convertView.getTag() == tailView) {
            TaskRegistry.statBookChapter("novel", "show", "thankful", "lastpage", "");
            return convertView;
        }
        if (tailView != null) {
            tailView.setTag(tailView);
            TaskRegistry.statBookChapter("novel", "show", "thankful", "lastpage", "");
            convertView = tailView;
        }
        ReaderLog.debug("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * True when the page ends its chapter and that chapter is the last in the catalog, e.g.
     * chapter index 119 of 120. As a side effect it stores the page's last block in
     * ThanksTail.pageInfo.
     */
    public final boolean isLastPageOfBook(PageItem pageItem) {
        if (pageItem == null) {
            return false;
        }
        ArrayList<PageBlock> blocks = pageItem.blocks;
        if (blocks != null && blocks.size() > 0) {
            ThanksTail.getInstance().pageInfo = blocks.get(blocks.size() - 1);
        }
        boolean isLastChapter = pageItem.endCursor.getChapterIndex() == BookInfoHelper.getReaderController().getCatalog().chapters.size() - 1;
        return pageItem.isChapterEnd() && isLastChapter;
    }

    /**
     * Inflates an ad page through the bridge, tagged with pageItem.toString() so a recycled view
     * for the same page is returned unchanged. A new view is also cached, updates
     * AdPageShift.atChapterEnd, and gets an interstitial ad requested into its container.
     */
    public final View getAdView(View convertView, ViewGroup parent, PageItem pageItem) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        ReaderBridge bridge = ReaderManager.getInstance(parent.getContext()).launcher;
        if (convertView != null && convertView.getTag().equals(pageItem.toString())) {
            return convertView;
        }
        if (bridge != null && getChapterBuilder() != null && pageItem != null) {
            // The current page id is sent to the bridge before inflation, and the same id becomes
            // the view tag.
            BookInfoHelper.queryBridgeString("setCurPageId", pageItem.toString());
            convertView = bridge.inflateView("get_ad_view", BookInfoHelper.getChapterInfoText(pageItem.rowChapterIndex), pageItem.toString());
            convertView.setTag(pageItem.toString());
            LruCache<PageItem, View> adViewCache = ReaderUiHost.mInstance.adViewCache;
            if (adViewCache != null) {
                adViewCache.put(pageItem, convertView);
            }
            ViewGroup viewParent = (ViewGroup) convertView.getParent();
            if (viewParent != null && !(viewParent instanceof AdapterView)) {
                ReaderLog.debug("adinside", "removeView convertView = " + convertView);
                ((ViewGroup) convertView.getParent()).removeView(convertView);
            }
            if (convertView instanceof ViewGroup) {
                ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // currentPosition was set by getView for this row, so this is the following row; past
            // the end, getItem returns null.
            PageItem nextItem = getItem(currentPosition + 1);
            int chapterIndex = pageItem.rowChapterIndex;
            // remember whether this ad page closes its chapter
            if (!AdPageShift.shouldShowAdAt(chapterIndex)) {
                // Chapters without an end ad clear the flag; with one, the flag is set when no
                // page or a later chapter follows. A following page of the same chapter leaves the
                // flag as it was.
                AdPageShift.atChapterEnd = false;
            } else if (nextItem == null || nextItem.rowChapterIndex > chapterIndex) {
                AdPageShift.atChapterEnd = true;
            }
            // The ad delegate fills the child tagged ad_view_container using book name, chapter,
            // reading time and feed parameters, then records an impression.
            View adContainer = convertView.findViewWithTag("ad_view_container");
            BookInfo bookInfo = BookInfoHelper.getReaderMode();
            NovelAPIDelegate delegate = TaskRegistry.apiDelegate;
            if (delegate != null) {
                NovelInfo info = new NovelInfo();
                info.setNovelName(bookInfo.novelName);
                info.setChapterName(bookInfo.chapterName);
                info.setNovelId(bookInfo.novelId);
                info.setReaderDuration(BookInfoHelper.getReadingTime());
                info.setExtInfo(BookInfoHelper.buildFeedItemParams());
                ViewGroup adGroup = (ViewGroup) adContainer;
                delegate.onRequestInterstitialAdView(adGroup, info);
                delegate.onNotifyImpression(adGroup);
            }
        }
        // Fallback when the bridge or page model is missing: the empty chapter layout with a
        // chapter click handler.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (controll != null) {
                convertView.setOnClickListener(new ChapterClickListener(this, controll, pageItem));
                convertView.setBackgroundColor(controll.getBackgroundColor());
            }
        }
        ReaderLog.debug("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * Shows the error state of the empty chapter layout, reusing a recycled view whose tag is a
     * LoadingViews holder. It also restarts the one-second countdown while pageFlipCount is not
     * negative and fills the error text through showErrorTip.
     */
    public final View getChapterErrorView(View convertView, ViewGroup parent, PageItem pageItem) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        LoadingViews views;
        if (convertView == null || !(convertView.getTag() instanceof LoadingViews)) {
            views = new LoadingViews(this);
            // emptyView is pointed at the new layout here, or at the reused view in the other
            // branch, so showErrorTip below fills the view being returned.
            emptyView = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            views.label = (TextView) emptyView.findViewById(R.id.empty_btn_reload);
            views.loadingLayout = (LinearLayout) emptyView.findViewById(R.id.content_loading_view);
            views.emptyLayout = (LinearLayout) emptyView.findViewById(R.id.content_error_view);
            View closeBtn = views.loadingLayout.findViewById(R.id.close);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new NoWifiClickListener(this, views, parent));

            emptyView.setTag(views);
            convertView = emptyView;
        } else {
            emptyView = (RelativeLayout) convertView;
            views = (LoadingViews) convertView.getTag();
        }
        views.loadingLayout.setVisibility(View.GONE);
        emptyShown = false;
        views.emptyLayout.setVisibility(View.VISIBLE);
        if (!loading) {
            TaskRegistry.statBookChapter("", "show", "reader_loading", "reader_loading_page", "");
        }
        loading = true;
        boolean model = BookInfoHelper.isDefaultDarkTheme();
        int iconResId = model ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ImageView icon = (ImageView) views.emptyLayout.findViewById(R.id.empty_icon);
        icon.setImageResource(iconResId);
        int colorResId = model ? R.color.ff999999 : R.color.ff666666;
        ((TextView) views.emptyLayout.findViewById(R.id.empty_btn_reload)).setTextColor(parent.getResources().getColor(colorResId));
        int resId = model ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        views.emptyLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(resId);
        // Any pending countdown tick is removed before re-arming, so rebuilding the view does not
        // stack messages.
        handler.removeMessages(1);
        if (BookInfoHelper.pageFlipCount >= 0) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }

        showErrorTip(emptyView);
        if (controll != null) {

            if (pageItem != null) {
                convertView.setBackgroundColor(controll.getBackgroundColor());
                // The reload label goes to a NextChapterClickListener bound to this page; it is
                // wired only when both a controller and a page exist.
                views.label.setOnClickListener(new NextChapterClickListener(this, views, parent, controll, pageItem));
            }
        }
        return convertView;
    }


    /**
     * Shows a page as its rendered bitmap when ready, otherwise a loading spinner plus a 5-second
     * timeout task. Holders are built for a new container and reused through the view tag.
     */
    public final View getLoadingView(View convertView, ViewGroup parent, PageItem pageItem, int type,PageItem[] visiblePageItems) {
        BookReaderBridge controll = (BookReaderBridge) ReaderHost.instance;
        EmptyStateViews holder;
        emptyView = null;
        View view=null;
        if (convertView == null || !(convertView.getTag() instanceof EmptyStateViews)) {
            FrameLayout container = new FrameLayout(parent.getContext());
            view=container;
            holder = new EmptyStateViews(this);
            ImageView bg = new ImageView(parent.getContext());
            bg.setScaleType(ImageView.ScaleType.FIT_START);
            container.addView(bg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.icon = bg;
            LinearLayout loadingLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_main_loading_layout, null, false);
            holder.loadingLayout = loadingLayout;
            LinearLayout errorLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_data_error_layout, null, false);
            errorLayout.setVisibility(View.GONE);
            holder.errorLayout = errorLayout;
            TextView retry = (TextView) errorLayout.findViewById(R.id.error_btn_reload);
            holder.retryText = retry;
            if (controll != null) {
                bg.setBackgroundColor(controll.getBackgroundColor());
                loadingLayout.setBackgroundColor(controll.getBackgroundColor());
                errorLayout.setBackgroundColor(controll.getBackgroundColor());
            }
            container.addView(loadingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(errorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View closeBtn = loadingLayout.findViewById(R.id.close);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new EmptyStateClickListener(this, holder, parent));
            retry.setOnClickListener(new ReloadClickListener(this, holder, controll, pageItem, parent));
            container.setTag(holder);
        } else {
            holder = (EmptyStateViews) convertView.getTag();
            view = convertView;
        }

        // One timeout runnable is created for the adapter and removed from the parent before
        // reposting, so it is not queued twice on this parent.
        if (timeoutRunnable == null) {
            timeoutRunnable = new NoNetworkViewTask(this, holder, parent);
        }
        parent.removeCallbacks(timeoutRunnable);
        holder.errorLayout.setVisibility(View.GONE);
        loading = false;

        if (chapterIndexList == null) {
            chapterIndexList = new CopyOnWriteArrayList<>();
        }
        // Ready bitmap: the page image is shown, the spinner hidden, and no timeout is scheduled.
        if (pageItem != null && bitmapCache != null && bitmapStatusMap != null && bitmapStatusMap.get(pageItem.endCursor) == PageState.ready) {
            holder.icon.setImageBitmap(bitmapCache.get(pageItem.endCursor));
            holder.loadingLayout.setVisibility(View.GONE);
            emptyShown = false;
            return view;
        }

        if (controll != null) {
            holder.loadingLayout.setBackgroundColor(controll.getBackgroundColor());
        }
        holder.loadingLayout.setVisibility(View.VISIBLE);
        emptyShown = true;
        // Type 5 rows re-request their chapter data while the spinner shows.
        if (type == 5) {
            // request the data of the current chapter
            if (controll != null && pageItem != null) {
                controll.requestChapter(pageItem.rowChapterIndex);
            }
        }
        if (bitmapStatusMap == null)
            bitmapStatusMap = new ConcurrentHashMap<>();
        // Bitmaps are prepared for the row and its neighbours when their chapter is in
        // loadedChapterIndexes and their bitmap is not ready.
        for (int i = 0; i < visiblePageItems.length; i++) {

            if (visiblePageItems[i] != null && bitmapStatusMap.get(visiblePageItems[i].endCursor) != PageState.ready) {
                if (loadedChapterIndexes.contains(visiblePageItems[i].rowChapterIndex)) {
                    prepareBitmap(visiblePageItems[i]);
                }
            }
        }
        // timeoutRunnable runs after 5000 ms unless a later getLoadingView call on this parent
        // removes it first.
        parent.postDelayed(timeoutRunnable, 5 * 1000);
        return view;
    }

    /**
     * An ad item copies the cursors of the page it is built from, so isBefore and cursor lookups
     * treat it like that page; without a page it keeps a new PageItem's cursors.
     */
    public final PageItem createAdItem(PageItem previousPageItem, int chapterIndex) {
        PageItem item = new PageItem();
        item.rowChapterIndex = chapterIndex;
        if (previousPageItem != null) {
         item.endCursor.setContent(previousPageItem.endCursor);
         item.startCursor.setContent(previousPageItem.startCursor);
        }
        item.rowType = PageItemType.AD;
        return item;
    }

    /**
     * Spreads ad pages through one chapter, one every limit pages, skipping chapters that already
     * hold an ad. Nothing happens while voice playback runs or when needShowAd rejects the
     * chapter.
     */
    public void insertAdItems(int chapterIndex) {
        if (!BookInfoHelper.isVoicePlaying() && BookInfoHelper.needShowAd(CidUtils.toCid(chapterIndex))) {
            if (displayItems == null || displayItems.size() == 0) return;
            ReaderBridge manager = BookInfoHelper.getReaderBridge();
            if (manager == null) return;
            manager.getAdjustedValue(chapterIndex);
            int limit = AdController.getInstance().getBitmapLimit();
            int[] range = null;
            if (displayItems != null) {
                // The scan starts at the chapter's first page if chapterPosMap knows its start
                // key, else at 0.
                String chapterPageIndex = chapterIndex + ":" + ChapterCache.joinKey(0, 0, 0);
                Integer startPos = 0;
                if (chapterPosMap.get(chapterPageIndex) != null) {
                    startPos = chapterPosMap.get(chapterPageIndex);
                }
                int endPos = displayItems.size();
                // a chapter that already holds an ad page gets no more
                boolean chapterHasAd = false;
                // Stops at the first ad of this chapter (then no ads are added) or at the first ad
                // of a later chapter, which caps the range end.
                for (int i = startPos; i < displayItems.size(); i++) {
                    PageItem tempItem = displayItems.get(i);
                    if (tempItem.rowChapterIndex == chapterIndex && tempItem.rowType == PageItemType.AD) {
                        chapterHasAd = true;
                        break;
                    } else if (tempItem.rowChapterIndex > chapterIndex && tempItem.rowType == PageItemType.AD) {
                        endPos = i;
                        break;
                    }
                }

                if (!chapterHasAd) {
                    range = new int[2];
                    int startPos2 = 0;
                    // The range starts at the last ad before the range end, or at 0, so spacing
                    // continues from the previous ad.
                    for (int j = endPos - 1; j >= 0; j--) {
                        PageItem tempItem = displayItems.get(j);
                        if (tempItem.rowType == PageItemType.AD) {
                            startPos2 = j;
                            break;
                        }
                    }
                    range[0] = startPos2;
                    range[1] = endPos;
                    Log.d("adinside-v", "startPos = " + startPos2 + ", endPos = " + endPos);
                }
            }

            // insert an ad page every `limit` pages of this chapter within the range
            if (range != null && range.length == 2) {
                // Example with limit 5, 12 pages of chapter 3 and no ads: the range is 0..12, an
                // ad goes in at 5, then at 10 after the first insert shifted the list, and the
                // loop ends at 15. Earlier-chapter pages at a step are passed over, and a later
                // chapter ends the loop.
                int startIdx = range[0];
                int endIdx = range[1];
                for (int i = startIdx + limit; i < endIdx; i += limit) {
                    PageItem tempItem = displayItems.get(i);
                    int currentIdx = tempItem.rowChapterIndex;
                    if (currentIdx > chapterIndex) {
                        break;
                    } else if (currentIdx == chapterIndex) {
                        PageItem item = createAdItem(tempItem, chapterIndex);
                        displayItems.add(i, item);
                        refreshDisplayItems(false);
                    }
                }
            }
        }
    }

    /**
     * Puts one ad page right after the last page of a chapter, found as its first page followed by
     * nothing or by chapter + 1. Example: chapters [4, 4, 4, 5] for chapter 4 put the ad at index
     * 3. Nothing is added when that page is already an ad or no such page exists.
     */
    public final void insertAdPageForChapter(int chapterIndex) {
        if (!AdPageShift.shouldShowAdAt(chapterIndex)) return;
        if (displayItems == null || displayItems.size() == 0)
            return;
        PageItem item = null;
        PageItem targetPage = null;
        if (displayItems != null && displayItems.size() != 0) {
            for (int i = 0; i < displayItems.size(); i++) {
                PageItem current = displayItems.get(i);
                PageItem next = (i + 1 < displayItems.size()) ? displayItems.get(i + 1) : null;
                if (current.rowChapterIndex == chapterIndex && (next == null || next.rowChapterIndex == chapterIndex + 1)) {
                    targetPage = current;
                    break;
                }
            }
        }
        item = createAdItem(targetPage, chapterIndex);
        if (targetPage != null && targetPage.rowType != PageItemType.AD) {
            int targetPosition = displayItems.indexOf(targetPage);
            if (targetPosition == displayItems.size() - 1) {
                displayItems.add(item);
            } else {
                displayItems.add(targetPosition + 1, item);
            }
            refreshDisplayItems(false);
        }
    }


    /**
     * Like insertAdPageForChapter, but gated by voice playback and needShowAd, and the target is
     * the first matching chapter boundary or else the last listed page. The insert position comes
     * from chapterPosMap for the target's key.
     */
    public void insertAdPageAfterChapter(int chapterIndex) {
        if (!BookInfoHelper.isVoicePlaying() && BookInfoHelper.needShowAd(CidUtils.toCid(chapterIndex))) {
            if (displayItems == null || displayItems.size() == 0) return;
            PageItem item = null;
            PageItem targetPage = null;
            if (displayItems != null && displayItems.size() != 0) {
                for (int i = 0; i < displayItems.size(); i++) {
                    PageItem current = displayItems.get(i);
                    PageItem next = (i + 1 < displayItems.size()) ? displayItems.get(i + 1) : null;
                    if (next == null || (current.rowChapterIndex == chapterIndex && next.rowChapterIndex == chapterIndex + 1)) {
                        targetPage = current;
                        break;
                    }
                }
            }
            item = createAdItem(targetPage, chapterIndex);
            if (targetPage != null && targetPage.rowType != PageItemType.AD) {
                String chapterPageIndex = targetPage.rowChapterIndex + ":" + targetPage.rowStartKey;
                int targetPosition = chapterPosMap.get(chapterPageIndex);
                displayItems.add(targetPosition + 1, item);
                refreshDisplayItems(false);
            }
        }
    }

    /**
     * First chapter that holds an Empty placeholder, or -1 when there is none.
     */
    public int getFirstLoadedChapter() {
        if (chapterIndexList == null || chapterIndexList.size() == 0)
            return -1;
        return chapterIndexList.get(0);
    }

    /**
     * Scrolls to the first served page that covers the pending jump key. A page matches when it is
     * in the key's chapter and its paragraph lies 0 to 19 past the key's paragraph; the key is
     * then cleared and that page's bitmap prepared.
     */
    public final synchronized void jumpToRecordedPosition() {
        // While auto scroll is running and not paused, pending jumps are discarded instead of
        // performed.
        if (AutoScroll.active && !AutoScroll.paused) {
            jumpKeyMap.clear();
            return;
        }
        if (jumpKeyMap != null && jumpKeyMap.size() > 0) {
            Set<String> jumpKeySet = jumpKeyMap.keySet();
            Iterator jumpKeySetItr = jumpKeySet.iterator();
            if (jumpKeySetItr.hasNext()) {
                String key = (String) jumpKeySetItr.next();
                String[] key_arr = key.split(":");
                if (key_arr != null && key_arr.length > 0) {
                    try {
                        int chapterIndex = Integer.parseInt(key_arr[0]);
                        int paragraphIndex = Integer.parseInt(key_arr[1]);
                        for (PageItem pageItem : pageItems) {
                            String pageKey = pageItem.rowChapterIndex + ":" + pageItem.rowStartKey;
                            String[] pageKey_arr = pageKey.split(":");
                            if (pageKey_arr != null && pageKey_arr.length > 0) {
                                int chapter = Integer.parseInt(pageKey_arr[0]);
                                int paragraph = Integer.parseInt(pageKey_arr[1]);
                                // With the voice flag set, the page's end paragraph is compared
                                // instead of the paragraph from its start key.
                                if (VoiceControlFacade.getInstance().isFlagSet() && pageItem.endCursor != null) {
                                    paragraph = pageItem.endCursor.getParagraphIndex();
                                }
                                // Example: key 3:42 against a page at paragraph 45 gives margin -3
                                // and matches; paragraph 40 gives 2 and paragraph 62 gives -20,
                                // and neither matches.
                                int margin = paragraphIndex - paragraph;
                                if (chapterIndex == chapter && margin <= 0 && Math.abs(margin) < 20) {
                                    // The position comes from chapterPosMap for the page's key,
                                    // and the bitmap is prepared from displayItems at that same
                                    // index.
                                    int position = chapterPosMap.get(pageKey);
                                    if (callback != null) {
                                        callback.scrollToIndex(position);
                                        // clear position after scrolling to position
                                        jumpKeyMap.remove(key);
                                        jumpKeyMap.clear();
                                        prepareBitmap(displayItems.get(position));
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception ends the search with a log line and keeps the key for a
                        // later attempt.
                        ReaderLog.error("ShiftPageViewController", "jump error" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Keys have the form "chapter:paragraph". A known key scrolls now and leaves jumpKeyMap as it
     * is; an unknown one replaces the pending jump.
     */
    public void jumpToChapter(String key) {
        if (chapterPosMap.get(key) != null) {
            int position = chapterPosMap.get(key);
            callback.scrollToIndex(position);
            ReaderLog.debug("ShiftPageViewController", "setJumpChapterIndex jump to " + key + "position in list" + position);
        } else {
            jumpKeyMap.clear();
            jumpKeyMap.put(key, true);
        }
    }

    /**
     * Binding runs on the UI thread through an ImageLoadTask; nothing happens without a reader
     * activity.
     */
    public void bindPageView(PageItem pageItem, View item) {
        FBReader fbReader = BookInfoHelper.getReader();
        if (fbReader != null) {
            fbReader.runOnUiThread(new ImageLoadTask(this, item, pageItem));
        }
    }

    /**
     * Takes a snapshot of displayItems, recomputes loadedChapterIndexes from it, and posts the
     * snapshot to the UI thread; isBound is passed through to PageRefreshTask.
     */
    public final void refreshDisplayItems(boolean isBound) {
        // The clone keeps later edits of displayItems out of the posted snapshot.
        CopyOnWriteArrayList<PageItem> pageItems = (CopyOnWriteArrayList<PageItem>) displayItems.clone();
        if (loadedChapterIndexes == null) {
            loadedChapterIndexes = new CopyOnWriteArrayList<>();
        }
        // A chapter is added once per page with a non-empty end cursor, so duplicates are
        // expected; the contains checks elsewhere are unaffected.
        loadedChapterIndexes.clear();
        for (PageItem pageItem : pageItems) {
            if (!pageItem.endCursor.isEmpty()) {
                loadedChapterIndexes.add(pageItem.rowChapterIndex);
            }
        }
        FBReader fbReader = BookInfoHelper.getReader();
        if (fbReader != null) {
            fbReader.runOnUiThread(new PageRefreshTask(this, pageItems, isBound));
        }

    }

    /**
     * Prepares bitmaps for the visible pages, then drops cached bitmaps whose status key is not a
     * visible page's endCursor, matched by reference, all under lock. Example: with A, B and C
     * visible and A, B and D in the status map, D's status and bitmap are removed.
     */
    public void recycleBitmaps(PageItem[] visiableItems) {
        synchronized (lock) {
            for (PageItem item : visiableItems) {
                if (item != null) {
                    prepareBitmap(item);
                }
            }
            ReaderLog.debug("ShiftPageViewController", "synchronized start -- recycle()");
            if (bitmapStatusMap != null && bitmapCache != null) {
                Set<ChapterContent> keySet = bitmapStatusMap.keySet();
                for (ChapterContent key : keySet) {
                    boolean isVisibal = false;
                    for (PageItem item : visiableItems) {
                        if (item != null) {
                            if (item.endCursor == key) {
                                isVisibal = true;
                                break;
                            }
                        }
                    }
                    if (isVisibal == false) {
                        bitmapStatusMap.remove(key);
                        bitmapCache.remove(key);
                    }
                }
                System.gc();
            }
            ReaderLog.debug("ShiftPageViewController", "synchronized end -- recycle()");
        }
    }

    /**
     * Order test for the slot search: a lower chapter comes first, a higher one does not, and
     * within one chapter the pair counts as ordered unless both end cursors are the same. Example:
     * chapter 3 vs 5 gives true, 5 vs 3 gives false, and two chapter 4 pages with the same end
     * cursor give false.
     */
    public boolean isBefore(PageItem pageItem, PageItem pageItem2) {
        int index0 = pageItem.rowChapterIndex;
        ChapterContent content0 = pageItem.endCursor;
        int index1 = pageItem2.rowChapterIndex;
        ChapterContent content1 = pageItem2.endCursor;
        if (index0 < index1) return true;
        else if (index0 > index1) return false;
        else {
            if (content0.isSameAs(content1)) return false;
            else return true;
        }
    }

    /**
     * True when the served list is null or has no items, read under lock.
     */
    public boolean isPageListEmpty() {
        synchronized (lock) {
            if (pageItems == null || getCount() == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Adds one Failed_Data page per chapter until the chapter leaves failedDataIndexes.
     */
    public final void markFailedData(PageItem pageItem, int chapterIndex) {
        if (!failedDataIndexes.contains(pageItem.rowChapterIndex)) {
            pageItem.rowType = PageItemType.Failed_Data;
            addPageItem(pageItem, false, chapterIndex);
            // The index is queued after addPageItem, so that call does not take its restore
            // branch, which would strip listed pages of this chapter.
            failedDataIndexes.add(pageItem.rowChapterIndex);
        }

    }

    /**
     * Stores the reading position; a paragraph key other than the chapter start also becomes the
     * single pending jump.
     */
    public void recordCurrentPosition(int chapterIndex, String paragraphId) {
        Log.d("pagescroll", "recordCurrentPosition:" + chapterIndex + "," + paragraphId);
        currentChapterIndex = chapterIndex;
        currentChapterId = paragraphId;
        if (!TextUtils.equals(currentChapterId, ChapterCache.joinKey(0, 0, 0))) {
            jumpKeyMap.clear();
            jumpKeyMap.put(currentChapterIndex + ":" + currentChapterId, true);
        }
    }


    /**
     * Decides whether pages of a chapter may still be added: the current and next chapter pass,
     * the previous one passes only when it equals ShiftPageViewController.sBackwardIndex, and
     * others fail. Example with current 7: 7 and 8 pass, 6 passes only if sBackwardIndex is 6, and
     * 5 and 9 fail.
     */
    public boolean isChapterInRange(int chapterIndex) {
        int currentIndex = currentChapterIndex;
        // When a controller is attached, its current page index is used instead of the stored
        // chapter index.
        if (callback != null) currentIndex = callback.getCurrentPageIndex();
        if (chapterIndex == currentIndex || chapterIndex == currentIndex + 1) {
            return true;
        }
        int previousIndex = currentIndex - 1;
        if (chapterIndex >= previousIndex
                && (chapterIndex != previousIndex || chapterIndex == ShiftPageViewController.sBackwardIndex)
                && chapterIndex <= currentIndex + 1) {
            if (ShiftPageViewController.sBackwardIndex == -1 || chapterIndex == ShiftPageViewController.sBackwardIndex) {
                return true;
            }
        }
        ReaderLog.debug("pagescroll", "add fail, abort former chapter data:" + chapterIndex + "currentChapterIndex :" + currentIndex);
        return false;
    }

    /**
     * Prepares the bitmap for one served row; out-of-range positions do nothing.
     */
    public void prepareItemAt(int position) {
        PageItem item = getItem(position);
        if (item != null) {
            prepareBitmap(item);
        }
    }

    /**
     * Posts an AdapterRefreshTask to the UI thread; without a reader activity nothing is
     * refreshed.
     */
    public void notifyDataChangedOnUi() {
        FBReader fbReader = BookInfoHelper.getReader();
        if (fbReader != null) {
            fbReader.runOnUiThread(new AdapterRefreshTask(this));
        }
    }

    /**
     * Tears the adapter down: caches and queues are cleared and set to null, the lists emptied
     * under lock with a change notice, countdown messages removed and the preload thread ended.
     * pageItems, displayItems and chapterPosMap stay as empty lists.
     */
    public void release() {
        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }
        if (bitmapStatusMap != null) {
            bitmapStatusMap.clear();
            bitmapStatusMap = null;
        }
        if (chapterIndexList != null) {
            chapterIndexList.clear();
            chapterIndexList = null;
        }
        if (loadedChapterIndexes != null) {
            loadedChapterIndexes.clear();
            loadedChapterIndexes = null;
        }
        synchronized (lock) {
            if (displayItems != null) {
                displayItems.clear();
            }
            if (pageItems != null) {
                pageItems.clear();
                notifyDataSetChanged();
            }
            if (chapterPosMap != null) {
                chapterPosMap.clear();
            }
        }

        if (pendingPayIndexes != null) {
            pendingPayIndexes.clear();
            pendingPayIndexes = null;
        }
        if (failedDataIndexes != null) {
            failedDataIndexes.clear();
            failedDataIndexes = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
        if (emptyView != null) {
            emptyView = null;
        }
        // threadStopped keeps release from ending a thread that endThread already stopped.
        if (!threadStopped) {
            endThread();
        }
    }


    /**
     * Fills in the data error view
     */
    public final void showErrorTip(View rootView) {
        // Fills the error view's title, reload text and icon: book-specific text when both
        // currentBookId and lastCatalogUrl are set, else a network or data error message.
        if (rootView == null) {
            return;
        }
        TextView reload = (TextView) rootView.findViewById(R.id.empty_btn_reload);
        TextView detailTitle = (TextView) rootView.findViewById(R.id.detail_title);
        ImageView emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
        emptyIcon.setVisibility(View.VISIBLE);
        boolean night = BookInfoHelper.isDefaultDarkTheme();
        reload.setBackgroundResource(night ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background);
        int resId;
        if (!TextUtils.isEmpty(BookInfoHelper.currentBookId) && !TextUtils.isEmpty(BookInfoHelper.lastCatalogUrl)) {
            BookInfoHelper.sendIntervalPageEvent("show");
            detailTitle.setText(BookInfoHelper.currentBookId);
            String catalogUrl = BookInfoHelper.lastCatalogUrl;
            // A "%s" in the text is filled with pageFlipCount, with negative counts shown as 0;
            // example: count 3 gives 3, count -1 gives 0.
            if (catalogUrl.contains("%s")) {
                int count = BookInfoHelper.pageFlipCount <= 0 ? 0 : BookInfoHelper.pageFlipCount;
                catalogUrl = String.format(catalogUrl, count);
            }
            reload.setText(catalogUrl);
            resId = night ? R.drawable.bdreader_error_tip_night : R.drawable.bdreader_error_tip_day;
            // When the reload text equals this fixed label, the bridge is notified; during voice
            // playback of the highlighted chapter, the speaker may also be handed a fixed notice
            // and the voice sync state is cleared.
            if ("前往下章".equals(catalogUrl)) {
                ReaderManager manager = ReaderManager.getInstance(rootView.getContext());
                ReaderBridge interception = manager.launcher;
                if (interception != null) {
                    interception.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", null);
                }
                BookReaderBridge controll = BookInfoHelper.getReaderController();
                if(controll!=null&&BookInfoHelper.isVoicePlaying()){
                    int lastPageIndex = controll.getCurrentChapterIndex();
                    SpeechHighlightState highlightState = SpeechHighlightState.instance;
                    if(lastPageIndex==highlightState.currentPageIndex){
                        // Resetting currentPageIndex to -1 means a later call for the same chapter
                        // does not match again.
                        highlightState.currentPageIndex=-1;
                        ActionCallback syncState=controll.syncState;
                        if(syncState!=null){
                            // The notice is spoken only while highlighting is off, using
                            // VoicePlayManager's segment delay.
                            if(!highlightState.highlightEnabled){
                                long delay = VoicePlayManager.segmentDelayMillis;
                                ((SpeechSegmentSpeaker)syncState).onSegment(",因部分内容不符合国家相关法律法规要求，本章已下架，即将为您朗读下一章未下架内容",delay);
                            }
                            controll.selectedChapter=-1;
                            controll.syncState=null;
                            controll.selectedChapter=-1;
                        }
                    }
                }
            }
        } else {
            // Without book-specific text, the title depends on connectivity: a data error string
            // when a network is available, else the empty-view detail text.
            detailTitle.setText(CidUtils.isNetworkAvailable(rootView.getContext()) ? CidUtils.getString("dataError")
                    : rootView.getContext().getString(R.string.bdreader_emptyview_detail_text));
            resId = night ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            reload.setText(rootView.getContext().getString(R.string.bdreader_emptyview_reload));
        }

        // The icon chosen in either branch is applied last.
        emptyIcon.setBackgroundResource(resId);
    }

}
