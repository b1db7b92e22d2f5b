package com.baidu.searchbox.reader.ixletia.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import java.util.Collections;
import java.util.List;

import app.ixletia.adapter.AdItemVisibilityHelper;
import app.ixletia.adapter.ChapterListCallback;
import app.ixletia.adapter.ChapterPaintCallback;
import app.ixletia.adapter.ClearPendingTask;
import app.ixletia.adapter.ClearTextViewTask;
import app.ixletia.adapter.ErrorPageLoadTask;
import app.ixletia.adapter.ErrorPageRetrier;
import app.ixletia.adapter.HeightMeasureTask;
import app.ixletia.adapter.HideErrorViewTask;
import app.ixletia.adapter.HideLoadingTask;
import app.ixletia.adapter.ListChangeType;
import app.ixletia.adapter.PageLoadCallback;
import app.ixletia.adapter.PageRelayoutTask;
import app.ixletia.adapter.PositionToPageTask;
import app.ixletia.adapter.ReaderEndlessScrollListener;
import app.ixletia.adapter.ReaderLayoutTask;
import app.ixletia.adapter.ReaderPageAdapter;
import app.ixletia.adapter.ReaderScrollListener;
import app.ixletia.adapter.ReaderTouchListener;
import app.ixletia.adapter.ReaderViewRefreshTask;
import app.ixletia.adapter.ReaderViewUpdater;
import app.ixletia.adapter.RepaintPageCallback;
import app.ixletia.adapter.ResetLoadingTask;
import app.ixletia.adapter.SafeLayoutManager;
import app.ixletia.adapter.ScrollPageListener;
import app.ixletia.adapter.ShowLoadingTask;
import app.ixletia.adapter.FullRefreshTask;
import app.ixletia.adapter.ViewUpdateCallback;
import app.reader.action.BookReaderBridge;
import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.lifecycle.ReaderManager;
import app.reader.manager.BookInfo;
import app.reader.menu.LoadingView;
import app.reader.menu.ErrorPageView;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import reader.bookrepository.ReaderBookRepository;

/**
 * Page view of the lite reader. Chapter pages are shown in a vertical list (ReaderPageAdapter)
 * under a title bar with the chapter name and its operation link. Loading more chapters at both
 * ends, the loading overlay and the error page are driven from here. Taps on the upper or lower
 * third of the list turn a page, taps in the middle toggle the host activity's menu.
 */
public class IxleTiaView extends FrameLayout {

    /** Time of the last list scroll, shared by all reader views; the scroll report compares to it. */
    public static long lastScrollTime;
    /** Time of the last "vscroll" report. */
    public static long lastReportTime;

    public RecyclerView recyclerView;
    public LinearLayoutManagerSafe layoutManager;
    public ReaderPageAdapter adapter;
    /** Loads the chapters above and below the loaded ones; also run after a long vertical drag. */
    public ReaderEndlessScrollListener loadingMoreCallback;

    public TitleBarView titleBar;
    public TextView titleTextView;
    public LinearLayout imageContainer;
    public ImageView imageView;
    public TextView linkTextView;
    public RelativeLayout loadingContainer;
    public LoadingView loadingView;
    public ErrorPageView errorPageView;

    public IxleTiaActivity hostActivity;
    public OnTurnPageListener onTurnPageListener;
    public OnScreenTouchListener onScreenTouchListener;
    public ViewEventListener menuHideListener;
    public MoreDataLoadedListener moreDataLoadedListener;

    /** List height and jump flag; null until the first touch or scroll needs it. */
    public ChapterFetcher scrollInfo;

    public PageItem currentTextPage;
    public int currentChapterIndex = -1;
    public int retryIndex = -1;
    public int preloadedChapterIndex = -1;

    /** Page being read aloud, and the page speech started from. */
    public PageItem ttsPage;
    public PageItem recordTtsPage;
    public boolean voicePlaying;

    public boolean loadingUp;
    public boolean loadingMore;
    public long loadUpStartTime;
    public long loadMoreStartTime;
    public boolean scrollingChapter;
    public boolean loadingState;
    public boolean pendingClear;
    public boolean loadingFlag;

    public int touchAction = -1;
    public int lastTouchAction = -1;
    public int moveCount;
    public float touchDownX;
    public float touchDownY;
    public float touchDeltaX;
    public float touchDeltaY;

    public IxleTiaView(Context context) {
        super(context);
        init(context);
    }

    public IxleTiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IxleTiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the title bar over the page list and the (hidden) loading container, and wires the
     * list's layout manager, adapter, scroll and touch listeners.
     */
    public final void init(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleBar = new TitleBarView(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, padding / 2, padding, padding / 2);
        titleTextView = new TextView(context);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        imageContainer = new LinearLayout(context);
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);
        imageContainer.setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        imageContainer.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkTextView = new TextView(context);
        linkTextView.setSingleLine(true);
        imageContainer.addView(linkTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(imageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new GestureClickRecyclerView(context);
        layoutManager = new SafeLayoutManager(this, context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReaderPageAdapter();
        adapter.readerCallback = new ViewUpdateCallback(this);
        adapter.holderListener = new ErrorPageRetrier(this);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

        loadingMoreCallback = new ReaderEndlessScrollListener(this, false);
        recyclerView.addOnScrollListener(loadingMoreCallback);
        recyclerView.addOnScrollListener(new ReaderScrollListener(this));
        recyclerView.addOnScrollListener(new ScrollPageListener(this));
        recyclerView.addOnScrollListener(new AdItemVisibilityHelper(this, recyclerView));
        recyclerView.setOnTouchListener(new ReaderTouchListener(this));

        loadingContainer = new RelativeLayout(context);
        loadingContainer.setId(R.id.layoutLoadingContainer);
        loadingContainer.setVisibility(View.GONE);
        addView(loadingContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        scrollInfo = new ChapterFetcher();
        recyclerView.post(new HeightMeasureTask(this));
    }

    public void setHostActivity(IxleTiaActivity activity) {
        this.hostActivity = activity;
    }

    public void setOnTurnPageListener(OnTurnPageListener listener) {
        this.onTurnPageListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        this.onScreenTouchListener = listener;
    }

    public void setOnMenuHideListener(ViewEventListener listener) {
        this.menuHideListener = listener;
    }

    public void setMoreDataLoadedListener(MoreDataLoadedListener listener) {
        this.moreDataLoadedListener = listener;
    }

    // ---- positions and chapter loading ----

    public void setCurrentChapter(int chapterIndex) {
        this.currentChapterIndex = chapterIndex;
    }

    public void setStartChapter(int chapterIndex) {
        this.currentChapterIndex = chapterIndex;
    }

    /**
     * Opens a chapter by its 1-based number at its first page.
     */
    public void gotoChapter(int chapterNumber, int loadType, String param, GotoPositionCallback callback) {
        navigateTo(chapterNumber - 1, loadType, param, callback);
    }

    /**
     * Opens a chapter by its index at its first page.
     */
    public void navigateTo(int chapterIndex, int loadType, String param, GotoPositionCallback callback) {
        gotoPosition(chapterIndex, ChapterCache.joinKey(0, 0, 0), callback, loadType, param, loadType);
    }

    /** Opens the chapter before the current one at its first page; nothing before the first. */
    public void gotoPreviousChapter(int loadType) {
        int chapterIndex = getCurrentTextPageChapterIndex() - 1;
        if (chapterIndex < 0) {
            return;
        }
        gotoPosition(chapterIndex, ChapterCache.joinKey(0, 0, 0), null, loadType, null, 1);
    }

    /** Opens the chapter after the current one at its first page. */
    public void gotoNextChapter() {
        int chapterIndex = getCurrentTextPageChapterIndex();
        if (chapterIndex < 0) {
            return;
        }
        gotoPosition(chapterIndex + 1, ChapterCache.joinKey(0, 0, 0), null, 0, null, 1);
    }

    /**
     * Loads a chapter and scrolls to the page whose position key is key (the chapter's first page
     * when no page has it). loadType goes to the book repository; jumpType 1 or 4 replaces the
     * list, other values add the pages when the jump is to a neighbouring chapter.
     */
    public void gotoPosition(int chapterIndex, String key, GotoPositionCallback callback, int loadType, String param, int jumpType) {
        if (chapterIndex < 0) {
            if (callback != null) {
                callback.onError(-1, "chapter index is invalid");
            }
            return;
        }
        int fromIndex = getCurrentTextPageChapterIndex();
        currentChapterIndex = chapterIndex;
        scrollingChapter = true;
        if (adapter == null || adapter.getItemCount() == 0) {
            showLoading();
        }
        loadChapter(this, chapterIndex, new PageLoadCallback(this, callback, fromIndex, chapterIndex, jumpType, key), loadType, param);
    }

    /**
     * Fetches a chapter through the book repository; its pages are built and handed to callback.
     */
    public static void loadChapter(IxleTiaView view, int chapterIndex, ChapterLoadCallback callback, int loadMode, String param) {
        ReaderLog.debug("IxleTiaView", "loadChapter:" + chapterIndex + "-" + loadMode);
        ReaderBookRepository.getInstance().loadPiratedChapter(chapterIndex,
                new app.ixletia.adapter.ChapterLoadCallback(view, chapterIndex, callback), loadMode, param);
    }

    /**
     * After a failed load above the list (retryIndex is the chapter that failed), the list is set
     * again to the current chapter's pages.
     */
    public void reloadCurrentChapter() {
        int chapterIndex = getCurrentTextPageChapterIndex();
        ReaderLog.debug("IxleTiaView", "reloadCurrentChapter:" + chapterIndex + " after failed chapter:" + retryIndex);
        if (chapterIndex < 0) {
            return;
        }
        loadChapter(this, chapterIndex, new ChapterListCallback(this), 0, null);
    }

    public static void setRetryIndex(IxleTiaView view, int chapterIndex) {
        view.retryIndex = chapterIndex;
    }

    /**
     * Adapter index of the page with this chapter and position key; without a match, the first
     * text page of the chapter; -1 when the chapter is not in the list.
     */
    public static int findPageIndex(IxleTiaView view, int chapterIndex, String key) {
        ReaderPageAdapter adapter = view.adapter;
        if (adapter == null || adapter.items == null) {
            return -1;
        }
        int index = TextUtils.isEmpty(key) ? -1 : adapter.indexOfChapterTag(chapterIndex, key);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            PageItem item = adapter.items.get(i);
            if (item != null && item.chapterIndex == chapterIndex && item.type == PageItemType.Ready) {
                return i;
            }
        }
        return -1;
    }

    public static void scrollToPage(IxleTiaView view, int pageIndex) {
        view.post(new PositionToPageTask(view, pageIndex));
    }

    /**
     * Shows the given adapter position at the top of the list, e.g. to keep the reading place after
     * pages were put in front.
     */
    public static void loadChapterAt(IxleTiaView view, int position) {
        if (view.layoutManager == null || view.adapter == null || position < 0 || position >= view.adapter.getItemCount()) {
            return;
        }
        view.layoutManager.scrollToPositionWithOffset(position, 0);
        view.post(new ReaderLayoutTask(view));
    }

    /**
     * After pages were built again, goes back to the same page of the chapter (its last page when
     * the chapter has fewer pages now; the lite paging numbers no pages, so there its first page).
     */
    public static void repaintPage(IxleTiaView view, int chapterIndex, int pageIndex) {
        ReaderPageAdapter adapter = view.adapter;
        if (adapter == null || adapter.items == null) {
            return;
        }
        int target = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            PageItem item = adapter.items.get(i);
            if (item == null || item.chapterIndex != chapterIndex || item.type != PageItemType.Ready) {
                continue;
            }
            target = i;
            if (item.pageIndex >= pageIndex) {
                break;
            }
        }
        if (target >= 0) {
            scrollToPage(view, target);
        }
    }

    /**
     * Builds the pages of the current chapter again (after a font, layout or speech change).
     * Unless keepCache is set, the built pages are dropped first.
     */
    public void repaint(boolean keepCache) {
        // The rebuilt pages are placed back at the current page, so there must be one.
        if (currentTextPage == null) {
            return;
        }
        int chapterIndex = currentTextPage.chapterIndex;
        if (!keepCache) {
            ReaderManager.getInstance().clearCache();
        }
        ReaderBookRepository.getInstance().loadPiratedChapter(chapterIndex,
                new ChapterPaintCallback(this, chapterIndex, new RepaintPageCallback(this)), 0, null);
    }

    /**
     * Switches the reading theme (a colour profile such as "simple", "lite_green" or the night
     * profile "defaultDark") and draws the pages in it.
     */
    public void applyTheme(String profileName) {
        BookReaderBridge readerBridge = (BookReaderBridge) ReaderHost.instance;
        if (readerBridge != null && !TextUtils.isEmpty(profileName)) {
            readerBridge.applyColorProfile(profileName);
        }
        redraw();
    }

    /**
     * Builds the current chapter's pages again in the text size level the menu's size bar stored
     * (FontSizeConfig, levels 0 to 9, which the page layout reads); the level is already set, so
     * the direction is not used.
     */
    public void changeFontSize(boolean larger) {
        repaint(false);
    }

    /** Draws the shown pages and the title bar again, e.g. after a theme change. */
    public void redraw() {
        post(new FullRefreshTask(this));
    }

    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        syncCurrentPage();
        post(new ReaderViewUpdater(this, -1));
    }

    public void onChapterReady(int chapterIndex) {
        post(new HideErrorViewTask(this));
        if (moreDataLoadedListener != null) {
            moreDataLoadedListener.onMoreDataLoaded(chapterIndex);
        }
    }

    // ---- current page ----

    /**
     * Finds the text page shown in the middle of the list. When it changed, the host is told that a
     * page turned (unless the change comes from a requested jump) and the title bar is updated.
     */
    public void syncCurrentPage() {
        if (adapter == null || layoutManager == null || recyclerView == null) {
            return;
        }
        PageItem page = null;
        View middle = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2.0F, recyclerView.getHeight() / 2.0F);
        if (middle != null) {
            page = adapter.getItem(recyclerView.getChildAdapterPosition(middle));
        }
        if (page == null || page.type != PageItemType.Ready) {
            page = null;
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = Math.max(0, first); first >= 0 && i <= last; i++) {
                PageItem item = adapter.getItem(i);
                if (item != null && item.type == PageItemType.Ready) {
                    page = item;
                    break;
                }
            }
        }
        if (page == null || page == currentTextPage) {
            return;
        }
        currentTextPage = page;
        currentChapterIndex = page.chapterIndex;
        if (scrollInfo != null && scrollInfo.jumpRequested) {
            scrollInfo.jumpRequested = false;
        } else {
            if (hostActivity != null) {
                hostActivity.onMenuEvent(0);
            }
            if (onTurnPageListener != null) {
                onTurnPageListener.onTurnPage(page);
            }
        }
        post(new ReaderViewUpdater(this, -1));
    }

    public static void updateCurrentPage(IxleTiaView view) {
        view.syncCurrentPage();
    }

    public PageItem getCurrentTextPage() {
        return currentTextPage;
    }

    public static PageItem getCurrentTextPageOf(IxleTiaView view) {
        return view.currentTextPage;
    }

    public int getCurrentTextPageChapterIndex() {
        return currentTextPage != null ? currentTextPage.chapterIndex : currentChapterIndex;
    }

    public PageItem getFirstAvilableTextPage() {
        if (adapter == null || adapter.items == null) {
            return null;
        }
        for (PageItem item : adapter.items) {
            if (item != null && item.type == PageItemType.Ready) {
                return item;
            }
        }
        return null;
    }

    /** Takes the first text page the list shows while nothing is current yet (first layout). */
    public static void onPageItemShown(IxleTiaView view, PageItem item) {
        if (view.currentTextPage == null && item != null && item.type == PageItemType.Ready) {
            view.currentTextPage = item;
            view.currentChapterIndex = item.chapterIndex;
            view.post(new ReaderViewUpdater(view, -1));
        }
    }

    /** When the last page of a chapter comes into view, the host is asked to preload the pirated chapter page. */
    public static void preloadItemLinks(IxleTiaView view, PageItem item) {
        if (item == null || item.type != PageItemType.Ready || !item.isChapterEnd()) {
            return;
        }
        if (view.preloadedChapterIndex == item.chapterIndex) {
            return;
        }
        view.preloadedChapterIndex = item.chapterIndex;
        if (view.hostActivity != null) {
            view.hostActivity.onMenuEvent(1);
        }
    }

    public static void refreshAfterDelay(IxleTiaView view) {
        view.postDelayed(new ReaderViewRefreshTask(view), 200L);
    }

    public static void flushPage(IxleTiaView view) {
        view.refreshView();
    }

    public static void scrollPage(IxleTiaView view) {
        view.post(new ReaderLayoutTask(view));
    }

    // ---- turning pages ----

    public int getTurnPageDistance() {
        return recyclerView != null ? recyclerView.getHeight() : 0;
    }

    public static int getTurnPageDistanceOf(IxleTiaView view) {
        return view.getTurnPageDistance();
    }

    /** Scrolls one screen down; at the end of the list it asks for more and returns false. */
    public boolean scrollToNext() {
        if (recyclerView == null || !recyclerView.canScrollVertically(1)) {
            if (loadingMoreCallback != null) {
                loadingMoreCallback.loadMore();
            }
            return false;
        }
        recyclerView.smoothScrollBy(0, getTurnPageDistance());
        return true;
    }

    public boolean scrollToPrevious() {
        if (recyclerView == null || !recyclerView.canScrollVertically(-1)) {
            if (loadingMoreCallback != null) {
                loadingMoreCallback.loadUp();
            }
            return false;
        }
        recyclerView.smoothScrollBy(0, -getTurnPageDistance());
        return true;
    }

    /** Like scrollToNext, without animation (used while the reader is in the background). */
    public boolean scrollToNextSilently() {
        if (recyclerView == null || !recyclerView.canScrollVertically(1)) {
            return false;
        }
        recyclerView.scrollBy(0, getTurnPageDistance());
        post(new ReaderViewRefreshTask(this));
        return true;
    }

    public void turnNextPage() {
        scrollToNext();
    }

    public void turnPreviousPage() {
        scrollToPrevious();
    }

    /** While speech plays, pages are moved by the player and the list can't be scrolled by hand. */
    public static boolean isScrollDisabled(IxleTiaView view) {
        return view.voicePlaying;
    }

    /** Pages are then flipped into place by the player, so a jump refreshes the view at once. */
    public static boolean isPageFlipMode(IxleTiaView view) {
        return view.voicePlaying;
    }

    // ---- touch ----

    /**
     * A tap: the upper third turns back, the lower third forward, the middle (or any tap while the
     * menu is shown) toggles the menu.
     */
    public static void dispatchRegionTouch(IxleTiaView view, int height, MotionEvent event) {
        if (view.onScreenTouchListener != null && view.onScreenTouchListener.onScreenTouch(event)) {
            return;
        }
        float y = event.getY();
        boolean menuShown = view.hostActivity != null && view.hostActivity.isMenuShown();
        if (menuShown || (y > height / 3.0F && y < height * 2 / 3.0F)) {
            showMenu(view);
        } else if (y <= height / 3.0F) {
            // Posted: the list's own handling of this touch's up would stop a scroll started now.
            view.post(view::scrollToPrevious);
        } else {
            view.post(view::scrollToNext);
        }
    }

    public static void showMenu(IxleTiaView view) {
        IxleTiaActivity activity = view.hostActivity;
        if (activity == null) {
            return;
        }
        NADefaultMenuView menuView = IxleTiaActivity.getMenuView(activity);
        if (menuView != null) {
            menuView.toggleMenu();
        }
        activity.updateBottomMenu();
    }

    public static void recordTouchAction(IxleTiaView view, int action) {
        view.touchAction = action;
    }

    public static int getTurnCount(IxleTiaView view) {
        return view.touchAction;
    }

    public static void updateTouchAction(IxleTiaView view, int action) {
        view.lastTouchAction = action;
    }

    public static void incrementPageCount(IxleTiaView view) {
        view.moveCount++;
    }

    public static int getPageCount(IxleTiaView view) {
        return view.moveCount;
    }

    public static void resetTouchState(IxleTiaView view, int moveCount) {
        view.moveCount = moveCount;
    }

    public static void setTouchDownX(IxleTiaView view, float x) {
        view.touchDownX = x;
    }

    public static void setTouchDownY(IxleTiaView view, float y) {
        view.touchDownY = y;
    }

    public static float getTouchDownX(IxleTiaView view) {
        return view.touchDownX;
    }

    public static float getTouchDownY(IxleTiaView view) {
        return view.touchDownY;
    }

    public static void setTouchDeltaX(IxleTiaView view, float deltaX) {
        view.touchDeltaX = deltaX;
    }

    public static void setTouchDeltaY(IxleTiaView view, float deltaY) {
        view.touchDeltaY = deltaY;
    }

    /** Vertical distance of the drag from its start. */
    public static float getTouchStartY(IxleTiaView view) {
        return view.touchDeltaY;
    }

    /** Sideways distance of the drag from its start. */
    public static float getTouchLastY(IxleTiaView view) {
        return view.touchDeltaX;
    }

    // ---- loading more ----

    public static boolean isLoadingUp(IxleTiaView view) {
        return view.loadingUp;
    }

    public static void setLoadingUp(IxleTiaView view, boolean loading) {
        view.loadingUp = loading;
    }

    public static boolean isLoadingMore(IxleTiaView view) {
        return view.loadingMore;
    }

    public static void setLoadingMore(IxleTiaView view, boolean loading) {
        view.loadingMore = loading;
    }

    public static long getLoadUpStartTime(IxleTiaView view) {
        return view.loadUpStartTime;
    }

    public static void setLoadUpStartTime(IxleTiaView view, long time) {
        view.loadUpStartTime = time;
    }

    public static long getLoadMoreStartTime(IxleTiaView view) {
        return view.loadMoreStartTime;
    }

    public static void setLoadMoreStartTime(IxleTiaView view, long time) {
        view.loadMoreStartTime = time;
    }

    /** No chapter is loaded above while a jump is loading its chapter. */
    public static boolean canLoadUp(IxleTiaView view) {
        return !view.scrollingChapter;
    }

    public static void setScrollingChapter(IxleTiaView view, boolean scrolling) {
        view.scrollingChapter = scrolling;
    }

    public static void onLoadUpStart(IxleTiaView view) {
        if (view.adapter != null) {
            view.adapter.updateTopLoading(ListChangeType.add);
        }
    }

    public static void onLoadMoreStart(IxleTiaView view) {
        if (view.adapter != null) {
            view.adapter.updateBottomLoading(ListChangeType.add);
        }
    }

    /** Whether the book may fetch chapters over the network (not a local file). */
    public boolean isOnlineReadable() {
        BookInfo info = hostActivity != null ? hostActivity.getBookInfo() : null;
        return info == null || info.isOnlineMode();
    }

    /** The list ends in a chapter that can't be read on (pay, login, filtered, unshelved). */
    public boolean isLoadingBlocked() {
        if (adapter == null || adapter.items == null || adapter.items.size() == 0) {
            return false;
        }
        PageItem last = adapter.items.get(adapter.items.size() - 1);
        PageItemType type = last.type;
        return type == PageItemType.Failed_Pay || type == PageItemType.Failed_Login
                || type == PageItemType.CHAPTER_TITLE_HAS_FILTER || type == PageItemType.UNSHELVE;
    }

    /** Leaves the blocking chapter's page as the end of the list, without a loading row below. */
    public void showBlockedPage() {
        pendingClear = true;
        post(new ClearPendingTask(this));
    }

    public static boolean isPendingClear(IxleTiaView view) {
        return view.pendingClear;
    }

    public static void updateLoadingFlag(IxleTiaView view, boolean pending) {
        view.pendingClear = pending;
    }

    public static void setLoadingFlag(IxleTiaView view, boolean flag) {
        view.loadingFlag = flag;
    }

    public static boolean isLoadingFlag(IxleTiaView view) {
        return view.loadingFlag;
    }

    /** Before a chapter is loaded again: no load in progress, no loading row on top, no error page. */
    public void resetPageState() {
        loadingUp = false;
        loadingMore = false;
        post(new ResetLoadingTask(this));
        post(new HideErrorViewTask(this));
    }

    // ---- loading overlay ----

    public void showLoading() {
        loadingState = true;
        post(new ShowLoadingTask(this));
    }

    public void hideLoading() {
        post(new HideLoadingTask(this));
    }

    /**
     * Shown when the book's pages could not be loaded at all: the error page (the network error
     * when offline), from which the reader can be reloaded.
     */
    public void showPageLoading() {
        loadingState = false;
        int error = isNetworkAvailable(getContext()) ? ErrorPageView.STATE_BOOK_ERROR : ErrorPageView.STATE_NETWORK_ERROR;
        post(new ErrorPageLoadTask(this, error | getErrorTheme()));
    }

    public static boolean isLoadingState(IxleTiaView view) {
        return view.loadingState;
    }

    public static void clearLoadingState(IxleTiaView view) {
        view.loadingState = false;
    }

    public static void resetLoadingView(IxleTiaView view) {
        view.loadingState = false;
        view.hideLoading();
    }

    public static LoadingView getPageFactory(IxleTiaView view) {
        return view.loadingView;
    }

    public static void setLoadingView(IxleTiaView view, LoadingView loadingView) {
        view.loadingView = loadingView;
    }

    // ---- errors ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static int getErrorTheme() {
        return BookInfoHelper.isDefaultDarkTheme() ? ErrorPageView.STATE_THEME_NIGHT : ErrorPageView.STATE_THEME_DAY;
    }

    /**
     * A failed load of the shown chapter marks its page as failed; a failed first load shows the
     * error page. Failures of the chapters around it show on their loading rows.
     */
    public static void showChapterLoadError(IxleTiaView view, int type, int chapterIndex) {
        PageItem current = view.currentTextPage;
        if (current == null) {
            int error = isNetworkAvailable(view.getContext()) ? ErrorPageView.STATE_CHAPTER_ERROR : ErrorPageView.STATE_NETWORK_ERROR;
            view.post(new ErrorPageLoadTask(view, error | getErrorTheme()));
        } else if (current.chapterIndex == chapterIndex) {
            view.post(new PageRelayoutTask(view));
        }
    }

    public static void showBookLostError(IxleTiaView view, int chapterIndex) {
        view.post(new ClearTextViewTask(view));
        view.post(new ErrorPageLoadTask(view, ErrorPageView.STATE_BOOK_ERROR | getErrorTheme()));
    }

    public static void showUnshelveError(IxleTiaView view, int chapterIndex) {
        view.showChapterPage(chapterIndex, PageItemType.UNSHELVE);
    }

    /** A failed or empty page shown where no text page is current belongs to an unshelved chapter. */
    public static void showUnshelveError(IxleTiaView view, PageItem item) {
        if (item != null && (item.type == PageItemType.Failed_Data || item.type == PageItemType.Empty)) {
            showUnshelveError(view, item.chapterIndex);
        }
    }

    public void showChapterError(int chapterIndex) {
        showChapterPage(chapterIndex, PageItemType.Failed_Data);
    }

    public void showChapterFilteredError(int chapterIndex) {
        showChapterPage(chapterIndex, PageItemType.CHAPTER_TITLE_HAS_FILTER);
    }

    /** Puts one page of the given error type in place of the chapter's pages. */
    public final void showChapterPage(int chapterIndex, PageItemType type) {
        if (adapter == null || chapterIndex < 0) {
            return;
        }
        PageItem item = new PageItem();
        item.chapterIndex = chapterIndex;
        item.type = type;
        List<PageItem> list = Collections.singletonList(item);
        adapter.replaceItems(list);
    }

    public static ErrorPageView getPageSettingsView(IxleTiaView view) {
        return view.errorPageView;
    }

    public static void setErrorPageView(IxleTiaView view, ErrorPageView errorPageView) {
        view.errorPageView = errorPageView;
    }

    // ---- speech ----

    public void setVoicePlaying(boolean playing) {
        this.voicePlaying = playing;
    }

    public static boolean isTtsPlaying(IxleTiaView view) {
        return view.voicePlaying;
    }

    public static boolean isTtsMode(IxleTiaView view) {
        return view.voicePlaying && view.ttsPage != null;
    }

    public static PageItem getTtsPage(IxleTiaView view) {
        return view.ttsPage;
    }

    public static void setTtsPage(IxleTiaView view, PageItem page) {
        view.ttsPage = page;
    }

    /** The page speech should start from: the text page shown now. */
    public PageItem getmCurrentTextPageForTTS() {
        syncCurrentPage();
        return currentTextPage;
    }

    public PageItem getRecordCurrentTextPageForTTS() {
        return recordTtsPage != null ? recordTtsPage : currentTextPage;
    }

    public PageItem getPlayingTTSPage() {
        return ttsPage;
    }

    /** The first text page from page on (page itself when none follows). */
    public PageItem skipNonTextPage(PageItem page) {
        if (adapter == null || adapter.items == null || page == null) {
            return page;
        }
        boolean found = false;
        for (PageItem item : adapter.items) {
            if (item == page) {
                found = true;
            }
            if (found && item.type == PageItemType.Ready) {
                return item;
            }
        }
        return page;
    }

    public void clearTtsState() {
        ttsPage = null;
        recordTtsPage = null;
    }

    public void startTtsFrom(PageItem page) {
        if (page == null) {
            return;
        }
        ttsPage = page;
        recordTtsPage = page;
        if (adapter != null && adapter.items != null) {
            int index = adapter.items.indexOf(page);
            if (index >= 0) {
                if (scrollInfo != null) {
                    scrollInfo.jumpRequested = true;
                }
                scrollToPage(this, index);
            }
        }
        highlightTtsChapter(page.chapterIndex);
    }

    /** Asks for a page to read: the chapter is loaded again when the list has no text page. */
    public void requestTtsPage() {
        if (getFirstAvilableTextPage() == null && currentChapterIndex >= 0) {
            gotoPosition(currentChapterIndex, ChapterCache.joinKey(0, 0, 0), null, 0, null, 0);
        } else {
            post(new ReaderViewRefreshTask(this));
        }
    }

    /** Shows the chapter being read in the title bar. */
    public void highlightTtsChapter(int chapterIndex) {
        post(new ReaderViewUpdater(this, chapterIndex));
    }

    public void clearTtsHighlight() {
        post(new ReaderViewUpdater(this, -1));
    }

    // ---- links ----

    /** Opens the link of the chapter's operation image or text. */
    public static void onTextLinkClick(IxleTiaView view, String url, int position) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ReaderLog.debug("IxleTiaView", "onTextLinkClick:" + position + "-" + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(view.getContext() instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ReaderLog.debug("IxleTiaView", "no activity for link:" + url);
        }
    }

    // ---- accessors ----

    public static ReaderPageAdapter getAdapter(IxleTiaView view) {
        return view.adapter;
    }

    public static ReaderPageAdapter getPageAdapter(IxleTiaView view) {
        return view.adapter;
    }

    public static ReaderPageAdapter getRecAdapter(IxleTiaView view) {
        return view.adapter;
    }

    public ReaderPageAdapter getIxleTiaRecAdapter() {
        return adapter;
    }

    public static RecyclerView getRecyclerView(IxleTiaView view) {
        return view.recyclerView;
    }

    public static TextView getTitleTextView(IxleTiaView view) {
        return view.titleTextView;
    }

    public static TextView getLinkTextView(IxleTiaView view) {
        return view.linkTextView;
    }

    public static TitleBarView getTopTextView(IxleTiaView view) {
        return view.titleBar;
    }

    public static View getImageView(IxleTiaView view) {
        return view.imageView;
    }

    public static View getImageContainer(IxleTiaView view) {
        return view.imageContainer;
    }

    public static ChapterFetcher getReaderConfig(IxleTiaView view) {
        return view.scrollInfo;
    }

    public static ChapterFetcher getChapterFetcher(IxleTiaView view) {
        return view.scrollInfo;
    }

    public static ChapterFetcher getPendingTtsPage(IxleTiaView view) {
        return view.scrollInfo;
    }

    public static void setChapterFetcher(IxleTiaView view, ChapterFetcher scrollInfo) {
        view.scrollInfo = scrollInfo;
    }

    public static void setPlayingTtsPage(IxleTiaView view, ChapterFetcher scrollInfo) {
        view.scrollInfo = scrollInfo;
    }

    public static IxleTiaActivity getHostActivity(IxleTiaView view) {
        return view.hostActivity;
    }

    public static IxleTiaActivity getReaderHost(IxleTiaView view) {
        return view.hostActivity;
    }

    public static IxleTiaActivity getFbReaderAppOf(IxleTiaView view) {
        return view.hostActivity;
    }

    public static ViewEventListener getActivityListener(IxleTiaView view) {
        return view.menuHideListener;
    }

    public static Context getContext(IxleTiaView view) {
        return view.getContext();
    }

    public static Context getReaderContext(IxleTiaView view) {
        return view.getContext();
    }

    // ---- nested types ----

    /** Title bar over the pages; state 0 shows it, any other state hides it. */
    public static class TitleBarView extends LinearLayout {
        public TitleBarView(Context context) {
            super(context);
        }

        public void updateState(int state) {
            setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Result of gotoPosition. */
    public interface GotoPositionCallback {
        void onPositionReached(int chapterIndex, int pageIndex);

        void onError(int code, String message);
    }

    /** Told by the page adapter to refresh the view. */
    public interface ReaderEventListener {
        void refresh();
    }

    /** The host's listener for list events; the scroll listener hides the host's menu through it. */
    public interface ViewEventListener {
    }

    public interface OnTurnPageListener {
        /** The text page in the middle of the list changed by scrolling or a tap. */
        default void onTurnPage(PageItem page) {
        }
    }

    public interface OnScreenTouchListener {
        /** A tap on the list; returning true keeps the view from turning the page or toggling the menu. */
        default boolean onScreenTouch(MotionEvent event) {
            return false;
        }
    }

    public interface MoreDataLoadedListener {
        /** A chapter's pages were built and given to the list. */
        default void onMoreDataLoaded(int chapterIndex) {
        }
    }

    /**
     * LinearLayoutManager that drops the layout pass instead of crashing when the page list changed
     * under it (items are changed from posted tasks).
     */
    public static class LinearLayoutManagerSafe extends LinearLayoutManager {
        public LinearLayoutManagerSafe(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                ReaderLog.debug("IxleTiaView", "onLayoutChildren:" + e.getMessage());
            }
        }
    }
}
