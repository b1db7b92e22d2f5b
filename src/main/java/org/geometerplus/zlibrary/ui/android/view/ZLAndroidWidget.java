// Stand-in for the reading engine's page widget (ZLAndroidWidget): holds the reader's controllers and draws the current page's text.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.reader.action.BookReaderBridge;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
import app.reader.anim.AutoScroll;
import app.reader.anim.HideLoadingTask;
import app.reader.anim.PageBitmapCache;
import app.reader.anim.PageLoadTask;
import app.reader.anim.PageTask;
import app.reader.anim.PageTaskListener;
import app.reader.anim.PageThread;
import app.reader.anim.PageTurnDrawTask;
import app.reader.anim.PageTurnView;
import app.reader.anim.ResetPageTask;
import app.reader.anim.ShiftPageViewController;
import app.reader.page.PageItem;
import app.reader.menu.FailedPageView;
import app.reader.menu.PayPanel;
import app.reader.menu.ReaderMenuController;
import app.reader.model.LoadState;
import app.reader.state.ReaderHost;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderProgress;
import app.reader.view.PageRenderer;

public class ZLAndroidWidget extends SurfaceView {
    public ReaderMenuController menuController;
    public PayPanel payPreviewController;
    public ShiftPageViewController shiftViewController;
    public FailedPageView failedPageView;
    public int headerAndFooterHeight;
    public boolean loadingShown;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ZLAndroidWidget(Context context) {
        super(context);
        // Pages are drawn in onDraw, like any view.
        setWillNotDraw(false);
    }

    /** Draws the reader's current page: its text laid out for this widget's size; while auto-scroll runs, its frame. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScroll.active && autoScrollTask != null && !ShiftPageViewController.isScrollPageMode()) {
            drawAutoScrollFrame(canvas);
            return;
        }
        ReaderHost host = ReaderHost.instance;
        ReaderModel view = host instanceof BookReaderBridge ? ((BookReaderBridge) host).primaryView : null;
        if (view != null) {
            PageRenderer renderer = new app.reader.widget.BatteryPainter(canvas, getWidth(), getHeight());
            view.attachRenderer(renderer);
            view.paint(renderer);
        }
    }

    /** Once the page's size is known, and whenever it changes, the page on screen is laid out again for it. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        ReaderModel view = currentView();
        if (view != null) {
            view.setContextSize(width, height);
            if (!view.getCurrentPage().startCursor.isEmpty()) {
                reset();
            }
        }
    }

    /** Where the finger went down, where it was last (auto-scroll), and whether it has moved since (a drag, not a tap). */
    private int downX;
    private int downY;
    private int lastY;
    private boolean dragging;

    /**
     * The finger on the page, handed to the text view: a press, moves and the release of a drag; a tap runs the action
     * of its tap zone (turn the page, show the menu). While auto-scroll runs in the page mode the finger goes to it: a
     * drag moves the sweep, a tap shows or hides its menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReaderModel view = currentView();
        if (view == null) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (AutoScroll.active && !ShiftPageViewController.isScrollPageMode()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    AutoScroll.applySwipeDelta(lastY, y);
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    AutoScroll.handleTap(downX, downY, x, y);
                    break;
                default:
                    break;
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                view.onFingerPress(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragging |= Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
                if (dragging) {
                    view.onFingerMove(x, y, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    view.onFingerRelease(x, y);
                } else {
                    view.onFingerSingleTap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** The engine's overlays over the page, in the reader's layout: the failed-page view and the pay panel. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (failedPageView == null && getParent() instanceof ViewGroup) {
            failedPageView = new FailedPageView(getContext(), (ViewGroup) getParent());
            payPreviewController = new PayPanel(getContext(), (ViewGroup) getParent(),
                    ReaderHost.instance instanceof BookReaderBridge ? (BookReaderBridge) ReaderHost.instance : null);
        }
    }

    /** The scroll reader's layer over the page (hidden until the 上下 mode shows it), with its header and footer covers. */
    private ViewGroup shiftLayout(ViewGroup parent) {
        android.widget.RelativeLayout layout = new android.widget.RelativeLayout(getContext());
        android.widget.ImageView header = new android.widget.ImageView(getContext());
        header.setId(com.example.novelaarmerge.R.id.scroll_header);
        android.widget.RelativeLayout.LayoutParams top = new android.widget.RelativeLayout.LayoutParams(-1, 0);
        top.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
        layout.addView(header, top);
        android.widget.ImageView footer = new android.widget.ImageView(getContext());
        footer.setId(com.example.novelaarmerge.R.id.scroll_footer);
        android.widget.RelativeLayout.LayoutParams bottom = new android.widget.RelativeLayout.LayoutParams(-1, 0);
        bottom.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(footer, bottom);
        layout.setVisibility(GONE);
        parent.addView(layout, parent.indexOfChild(this) + 1, new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }

    /**
     * In the 上下 (scroll) mode a redraw shows the scroll reader's list over the page, built from the current chapter;
     * until its pages are built the draw loop tries again.
     */
    private void showShiftView() {
        if (shiftViewController == null && ShiftPageViewController.isScrollPageMode() && getParent() instanceof ViewGroup) {
            shiftViewController = new ShiftPageViewController(getContext(), shiftLayout((ViewGroup) getParent()), getWidth(), getHeight());
        }
        if (shiftViewController != null && ShiftPageViewController.isScrollPageMode()
                && shiftViewController.container.getVisibility() != VISIBLE) {
            shiftViewController.pageAdapter.setPageSize(getWidth(), getHeight());
            shiftViewController.loadPages();
            removeCallbacks(showShiftView);
            postDelayed(showShiftView, 500);
        }
    }

    private final Runnable showShiftView = this::showShiftView;

    /** The page the failed-page view was last filled for, and its chapter's load state then. */
    private PageItem failedViewPage;
    private LoadState failedViewState;

    /**
     * Each redraw asked for also fills or hides the overlays for the page on screen, as the engine's page draw does
     * (the draw itself runs only in a window with a surface).
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        post(this::showFailedRetryView);
        post(showShiftView);
    }

    /**
     * Once for each page on screen and its chapter's load state: over a page whose chapter is not ready (loading,
     * failed, locked) the failed-page view or the pay panel is filled (PageLoadTask); over a ready one they are hidden.
     */
    private void showFailedRetryView() {
        ReaderModel view = currentView();
        if (view == null) {
            return;
        }
        PageItem page = view.getCurrentPage();
        LoadState state = view.getPageState();
        if (page == failedViewPage && state == failedViewState) {
            return;
        }
        failedViewPage = page;
        failedViewState = state;
        if (!view.isPageReady()) {
            post(new PageLoadTask(this, view, (BookReaderBridge) ReaderHost.instance));
            if (view.pageModel != null && !view.isErrorState()) {
                // the engine's draw loop draws a page waiting for its chapter again, until the chapter has come
                postDelayed(this::reset, 1000);
            }
        } else {
            post(new HideLoadingTask(this));
            if (payPreviewController != null && payPreviewController.isShown()) {
                payPreviewController.hide();
            }
        }
    }

    /** Where the finger went down for a manual page drag. */
    public int pressX;
    public int pressY;
    public ScrollDirection dragDirection = ScrollDirection.rightToLeft;

    private ReaderModel currentView() {
        ReaderHost host = ReaderHost.instance;
        return host instanceof BookReaderBridge ? ((BookReaderBridge) host).primaryView : null;
    }

    public void startManualScrolling(int x, int y) {
        pressX = x;
        pressY = y;
    }

    public void scrollManuallyTo(int x, int y, ScrollDirection direction, boolean flag) {
        dragDirection = direction;
    }

    /** Ends a drag: a drag against the reading direction goes back a page, any other goes on. */
    public void startAnimatedScrolling(int x, int y, int speed) {
        int moved = dragDirection != null && !dragDirection.horizontal ? y - pressY : x - pressX;
        if (moved != 0) {
            turnPage(moved < 0 ? ChapterKeys.next : ChapterKeys.previous, x, y, dragDirection, speed);
        }
    }

    /** Turns to the page at the key, when there is one, and draws it; then the page's danmu are asked for (ResetPageTask). */
    public void turnPage(ChapterKeys key, int x, int y, ScrollDirection direction, int speed) {
        ReaderModel view = currentView();
        if (view != null && view.canTurnPage(key)) {
            view.moveTo(key);
            postInvalidate();
            post(new ResetPageTask(this));
        }
    }

    /** Forgets the laid-out page at the key (and its bitmap), so it is laid out again before it is drawn. */
    public void resetPage(ChapterKeys key) {
        ReaderModel view = currentView();
        if (view != null) {
            view.clearCaches();
        }
        if (bitmapCache != null) {
            bitmapCache.markEmpty(key);
        }
        postInvalidate();
    }

    public void refresh() {
        postInvalidate();
    }

    public void stopLoading() {
        loadingShown = false;
    }

    public ReaderMenuController getMenuController() {
        return menuController;
    }

    public PayPanel getPayPreviewController() {
        return payPreviewController;
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

    public int getHeaderAndFooterHeight() {
        return headerAndFooterHeight;
    }

    public static ReaderMenuController menuControllerOf(ZLAndroidWidget widget) {
        return widget.menuController;
    }

    public static PayPanel payPanelOf(ZLAndroidWidget widget) {
        return widget.payPreviewController;
    }

    public static FailedPageView failedPageViewOf(ZLAndroidWidget widget) {
        return widget.failedPageView;
    }

    public static Handler handlerOf(ZLAndroidWidget widget) {
        return widget.handler;
    }

    public static boolean isLoadingShown(ZLAndroidWidget widget) {
        return widget.loadingShown;
    }

    public static void setLoadingShown(ZLAndroidWidget widget, boolean shown) {
        widget.loadingShown = shown;
    }

    public static void invalidateWidget(ZLAndroidWidget widget) {
        widget.invalidate();
    }

    /** The failed page's 重新加载 over a book whose catalog did not come: the catalog is asked for again (as 目录's 重试 asks). */
    public static void reloadCatalog(ZLAndroidWidget widget) {
        ReaderHost host = ReaderHost.instance;
        BookReaderBridge reader = host instanceof BookReaderBridge ? (BookReaderBridge) host : null;
        if (reader != null && reader.book != null) {
            reader.requestCatalogData(widget.getContext(), reader.book.getNovelId(), reader.book, reader.primaryView.pageModel);
        }
        widget.invalidate();
    }

    /**
     * Whether the position extra ("paragraph:element:char") lies on the page that starts at start
     * and ends at end (same form): start inclusive, end exclusive.
     */
    public static boolean isOnPage(String start, String end, String extra) {
        int[] from = parseKey(start);
        int[] to = parseKey(end);
        int[] at = parseKey(extra);
        if (from == null || to == null || at == null) {
            return false;
        }
        return compareKeys(from, at) <= 0 && compareKeys(at, to) < 0;
    }

    private static int[] parseKey(String key) {
        if (key == null) {
            return null;
        }
        String[] parts = key.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int compareKeys(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /** Repaints the current page. */
    public void requestRepaint() {
        postInvalidate();
    }

    /** Repaints for the given reason. */
    public void requestRepaint(int type) {
        postInvalidate();
    }

    /** The page mode's auto-scroll: the sweep of the next page over the current one, drawn by its frame task. */
    public PageTurnDrawTask autoScrollTask;

    /**
     * Auto-scroll starts (showEdu: from 设置's 自动翻页) or goes on (after its menu): from now on each frame is drawn
     * by its task (onDraw), on page bitmaps drawn afresh.
     */
    public void startAutoScroll(boolean showEdu) {
        PageBitmapCache cache = bitmapCacheOf(this);
        if (showEdu || autoScrollTask == null) {
            AutoScrollState state = new AutoScrollState();
            state.widget = this;
            PageTurnView sweep = new PageTurnView(cache);
            AutoScroll.config = sweep;
            autoScrollTask = new PageTurnDrawTask(state, sweep, cache);
        }
        autoScrollTask.view.setLayout(ScrollDirection.up, getWidth(), getHeight(), 0);
        cache.invalidate();
        postInvalidate();
    }

    /**
     * A frame of auto-scroll: the current and next pages are drawn into the page bitmaps (the engine's page thread
     * prepares them; here its tasks run in the frame), then the task sweeps the next page down over the current one and,
     * once it is at the bottom, turns the page; the next frame is asked for.
     */
    private void drawAutoScrollFrame(Canvas canvas) {
        PageBitmapCache cache = bitmapCacheOf(this);
        cache.setSize(getWidth(), getHeight());
        if (cache.taskQueue == null) {
            cache.taskQueue = new PageThread(cache);
        }
        ReaderModel view = currentView();
        for (ChapterKeys key : new ChapterKeys[]{ChapterKeys.current, ChapterKeys.next}) {
            // a bitmap drawn for another page (a chapter's placeholder before its text came) is drawn again
            if (view != null && cache.isReady(key) && pageDrawn.get(cache.bitmaps[cache.slotOf(key)]) != view.getAdjacentPage(key)) {
                cache.markEmpty(key);
            }
            cache.requestPage(key, false);
        }
        for (PageTask task; (task = cache.taskQueue.queue.poll()) != null; ) {
            task.execute();
        }
        autoScrollTask.drawFrame(canvas);
        invalidate();
    }

    /** Drops the pages laid out (and their bitmaps): the current one is laid out again from the chapter text now held. */
    public void reset() {
        ReaderModel view = currentView();
        if (view != null) {
            view.refresh();
        }
        if (bitmapCache != null) {
            bitmapCache.invalidate();
        }
        postInvalidate();
    }

    public void repaint() {
        postInvalidate();
    }

    public void setAutoReadViewVisible(int visibility) {
    }

    public void redraw(boolean enabled) {
    }

    public void trimPageBitmaps() {
    }

    public void onLastPageDisabled() {
    }

    public void prepareShiftPages() {
    }

    public void refreshLoadingPage() {
    }

    /** The failed page's 换源: the reader's change-source menu, whose pick asks for the chapter again. */
    public void showChangeSourceMenu() {
        if (menuController != null) {
            menuController.showChangeSrcMenu();
        }
    }

    public void reloadFailedPage() {
    }

    public void continueShiftGesture() {
    }

    public void finishShiftGesture() {
    }

    /** Whether danmu is showing; the stand-in draws none. */
    public boolean isDanmuShown() {
        return false;
    }

    /** A frame draw the engine's draw loop runs with the frame's canvas (null when there is none). */
    public interface FrameDrawer {
        void drawFrame(Canvas canvas);
    }

    /** Frame state of a plain page draw: the widget, the frames still to draw, and "drawn". */
    public static class PageDrawState {
        public ZLAndroidWidget widget;
        public int framesLeft;
        public boolean drawn;
    }

    /** Frame state of an auto-scroll turn: the widget, the lock of the turn, and "stopped". */
    public static class AutoScrollState {
        public ZLAndroidWidget widget;
        public Object lock = new Object();
        public boolean stopped;
    }

    /** Frame state of a plain animation: "drawn". */
    public static class AnimationState {
        public boolean drawn;
    }

    /** Frame state of a scroll turn: the widget, its lock, "page moved", and the turn's direction. */
    public static class ScrollTurnState {
        public ZLAndroidWidget widget;
        public Object lock = new Object();
        public boolean pageMoved;
        public Enum<?> direction;
    }

    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The reading progress the last frame was drawn with. */
    public ReaderProgress progress;

    public static Paint paintOf(ZLAndroidWidget widget) {
        return widget.paint;
    }

    /** Draws the current page's text over the canvas. */
    public static void drawCurrentPage(ZLAndroidWidget widget, Canvas canvas) {
        ReaderModel view = widget.currentView();
        if (view != null && canvas != null) {
            PageRenderer renderer = new PageRenderer(canvas, widget.getWidth(), widget.getHeight());
            view.attachRenderer(renderer);
            view.paint(renderer);
        }
    }

    /** The page at the key moved: it is laid out again before it is drawn. */
    public static void resetPage(ZLAndroidWidget widget, ChapterKeys key) {
        widget.resetPage(key);
    }

    /** Whether the reader is at the book's last page (auto-scroll stops there). */
    public static boolean isAtLastPage(ZLAndroidWidget widget) {
        ReaderModel view = widget.currentView();
        return view == null || !view.canTurnPage(ChapterKeys.next);
    }

    public void setProgress(ReaderProgress progress) {
        this.progress = progress;
    }

    /** The loading view shown over the page while a chapter loads, and the request it shows for. */
    public app.reader.menu.CancelableLoadingView loadingView;
    public app.reader.menu.LoadingToken loadingToken;

    public static app.reader.menu.CancelableLoadingView loadingViewOf(ZLAndroidWidget widget) {
        if (widget.loadingView == null && widget.getParent() instanceof android.view.ViewGroup) {
            widget.loadingView = new app.reader.menu.CancelableLoadingView(widget.getContext(), (android.view.ViewGroup) widget.getParent());
        }
        return widget.loadingView;
    }

    public static app.reader.menu.LoadingToken loadingTokenOf(ZLAndroidWidget widget) {
        return widget.loadingToken;
    }

    /** The bitmaps of the pages around the current one (page mode). */
    public PageBitmapCache bitmapCache;

    public static PageBitmapCache bitmapCacheOf(ZLAndroidWidget widget) {
        if (widget.bitmapCache == null) {
            widget.bitmapCache = new PageBitmapCache(widget);
        }
        return widget.bitmapCache;
    }

    /** The page each page bitmap was last drawn with. */
    private final java.util.Map<Bitmap, PageItem> pageDrawn = new java.util.WeakHashMap<>();

    /** Draws the page into the bitmap with the reader's text view; false without a view or page. */
    public boolean drawPage(Bitmap bitmap, PageItem page) {
        ReaderModel view = currentView();
        if (view == null || page == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        PageRenderer renderer = new PageRenderer(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        view.attachRenderer(renderer);
        view.paintPage(renderer, page);
        pageDrawn.put(bitmap, page);
        return true;
    }

    /** Draws the page at the key (the one before, the current one, the one after) into the bitmap. */
    public boolean drawPage(Bitmap bitmap, ChapterKeys key) {
        ReaderModel view = currentView();
        return view != null && drawPage(bitmap, view.getAdjacentPage(key));
    }

    /** Draws a page of the scroll reader into its bitmap; the listener hears success, or failure when memory ran out. */
    public void drawScrollPage(PageItem page, Bitmap bitmap, PageTaskListener listener) {
        boolean drawn;
        try {
            drawn = drawPage(bitmap, page);
        } catch (OutOfMemoryError e) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        if (drawn && listener != null) {
            listener.onSuccess();
        }
    }

    /** Shows the page: it becomes the text view's current page and is drawn again. */
    public void showPage(PageItem page) {
        ReaderModel view = currentView();
        if (view != null && page != null) {
            view.currentPage = page;
            postInvalidate();
        }
    }

    /**
     * The scroll reader's page at the bottom of the screen becomes the text view's page (the menu's progress reads it);
     * with no page there (the list still empty) nothing changes.
     */
    public void setScrollPage(PageItem page, PageTaskListener listener) {
        ReaderModel view = currentView();
        if (view == null || page == null) {
            return;
        }
        view.currentPage = page;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
