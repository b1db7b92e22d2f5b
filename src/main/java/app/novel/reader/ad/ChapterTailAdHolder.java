/*
 * Manages an ad drawn in the space at the tail of a chapter's end page. prepareForPage measures
 * that space and starts a load, captureAdBitmap renders the ad view into a bitmap sized to the
 * space, and drawOnPage paints that bitmap onto the next or current page image during a page turn.
 * requestUpdateAdShowState moves adShowState among the values 0 to 3 and posts layout tasks to the
 * UI thread, while updateAdState reports each real change through
 * BookInfoHelper.queryBridgeString. getInstance hands out one shared instance, so pageHeight,
 * chapterIndex, adReady and the inherited adBitmap, adView and adDataState describe the one
 * chapter prepared last. The ThanksTail layout height is subtracted from the bitmap height and
 * added to the drawing top, so the two move together.
 */
package app.novel.reader.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.ReaderBridge;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.menu.BitmapViewProvider;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;
import app.reader.stats.ThanksTail;
import app.util.CidUtils;
import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;
import engine.core.text.page.view.layout.PageMetrics;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.anim.AutoScroll;
import app.reader.anim.ShiftPageViewController;

public class ChapterTailAdHolder extends AdViewState {
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see a
     * fully constructed object.
     */
    public static volatile ChapterTailAdHolder instance;

    /**
     * Chapter the ad was last prepared for; logAdExposure binds the view under this index as text.
     */
    public int chapterIndex;

    /**
     * Free height below the page text, taken from getRelativeOffset in prepareForPage;
     * getPageContentHeight subtracts the ThanksTail height from it to size the bitmap.
     */
    public int pageHeight;

    public int adOffset;

    /**
     * Cleared by prepareForPage and resetAdData; attaching in state 0 and drawing on the next page
     * both require it to be true.
     */
    public boolean adReady = false;

    public Runnable pendingTask = new ViewRefreshTask(this);

    public LinearLayout tailAdLayout;

    /** Top of the attached tail ad on the reader overlay, in px. */
    public int marginTop;

    /**
     * Top of the ad on a chapter-end page. When getMaxPageIndex(adPage) is 0 this is the current
     * model's book length (0 with no model), otherwise getMaxPageIndex for the page's own index;
     * drawAdBitmap then adds the ThanksTail height.
     */
    public final int getChapterOffset(PageItem adPage) {
        if (adPage == null) return 0;

        int chapterLength = BookInfoHelper.getMaxPageIndex(adPage);

        if (chapterLength == 0) {
            ReaderModel model = BookInfoHelper.getCurrentBookModel();
            int bookLength = model == null ? 0 : model.getBookLength();

            return bookLength;
        }

        int maxPageIndex = BookInfoHelper.getMaxPageIndex(adPage, adPage.pageIndex);

        return maxPageIndex;
    }

    /**
     * Height available for the ad. With a zero getMaxPageIndex result it is the page bottom minus
     * the book length, e.g. bottom 1800 and length 1200 give 600; otherwise it is the page end
     * offset from PageMetrics.
     */
    public final int getRelativeOffset(PageItem adPage) {
        if (adPage == null) return 0;

        int chapterLength = BookInfoHelper.getMaxPageIndex(adPage);

        if (chapterLength == 0) {
            ReaderModel model = BookInfoHelper.getCurrentBookModel();
            int bookLength = model == null ? 0 : model.getBookLength();

            int restOffsetBottom = adPage.bottom - bookLength;

            return restOffsetBottom;
        }

        int pageEndOffset = PageMetrics.getPageEndOffset(adPage);

        return pageEndOffset;
    }

    public void prepareForPage(PageItem adPage) {
        adReady = false;
        adOffset = 0;

        // Returns only when the ad can't be shown and the reader isn't opened; either condition
        // alone lets preparation go on.
        if (!canShowAd() && !BookInfoHelper.isReaderOpened()) {
            return;
        }

        if (adPage == null) return;

        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) return;

        boolean lastPage = adPage.isLastPage();

        // A last page always continues; any other page needs at least PageMetrics.minTailSpace of
        // free height.
        if (!lastPage) {
            if (getRelativeOffset(adPage) < PageMetrics.minTailSpace) return;
        }

        // Clears adDataState and moves the show state to 3 before the new height and chapter index
        // are stored.
        resetAdData();
        pageHeight = getRelativeOffset(adPage);
        this.chapterIndex = adPage.chapterIndex;

        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null) {
            Book book = bridge.book;
            if (book != null) {
                book.getNovelId();
            }
        }
        CidUtils.toCid(this.chapterIndex);
        // The remaining load work goes to AdLoadStateTask, passed to the reader's runOnUi.
        AdLoadStateTask loadStateTask = new AdLoadStateTask(this);
        reader.runOnUi(loadStateTask);
    }

    /**
     * Every check must pass: ads not suppressed, orientation option not "landscape", an ad
     * available, a current chapter, and a positive bitmap limit from AdController.
     */
    public final boolean canShowAd() {
        if (PageMetrics.isAdSuppressed()) {
            return false;
        }

        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null && "landscape".equals(library.getOrientationOption().getValue())) {
            return false;
        }

        boolean ready = AdViewState.isAdAvailable();
        if (!ready) {
            return false;
        }

        PageItem page = BookInfoHelper.getCurrentChapter();
        if (page == null) return false;
        int index = page.chapterIndex;

        int limit = AdController.getInstance().getBitmapLimit();
        if (limit > 0) {
            return true;
        }

        return false;
    }

    /**
     * True when a bitmap exists after a capture attempt, or in page mode when adDataState is 3;
     * same early exit as prepareForPage.
     */
    public boolean isBitmapReady() {
        if (!canShowAd() && !BookInfoHelper.isReaderOpened()) {
            return false;
        }

        // During auto scroll the bitmap is captured again on every call, even when one already
        // exists.
        if (adBitmap == null || AutoScroll.active) {
            captureAdBitmap();
        }

        if (adBitmap != null) {
            return true;
        }

        boolean inited = !ShiftPageViewController.isScrollPageMode() && adDataState == 3;

        return inited;
    }

    /**
     * True with a live ad view, or without one in page mode when adDataState is 2 or 3.
     */
    public boolean hasAdView() {
        if (!canShowAd() && !BookInfoHelper.isReaderOpened()) {
            return false;
        }

        if (adView != null) {
            return true;
        }

        boolean inited = !ShiftPageViewController.isScrollPageMode() && (adDataState == 3 || adDataState == 2);

        return inited;
    }

    /**
     * Renders adView into adBitmap at the screen width and getPageContentHeight, e.g. pageHeight
     * 600 with a 120 px ThanksTail layout gives a height of 480.
     */
    public void captureAdBitmap() {
        View view = this.adView;
        if (view == null) return;

        Bitmap bitmap = this.adBitmap;

        int height = getPageContentHeight();
        int width = AdViewState.getScreenDimension();

        // 创建位图失败时结果为空
        Bitmap result = null;
        capture:
        {
            try {
                // The existing bitmap is reused only if it isn't recycled and has exactly the
                // target size; a replaced bitmap goes to BitmapCacheHolder instead of being
                // recycled here.
                if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    Bitmap source = bitmap;

                    // RGB_565 keeps two bytes per pixel and no alpha; a zero or negative height
                    // makes createBitmap throw IllegalArgumentException, which lands in the catch
                    // and leaves adBitmap null.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                    if (source != null && source != bitmap) {
                        BitmapCacheHolder.cacheBitmap(source);
                    }
                }

                if (view == null) {
                    break capture;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break capture;
            } catch (OutOfMemoryError e2) {
                break capture;
            }

            try {
                // The view and, if it is a BitmapViewProvider, its inner bitmap view are both
                // measured and laid out at exactly the bitmap size before drawing.
                int fixedWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int fixedHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                view.measure(fixedWidthSpec, fixedHeightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                View sourceView;
                if (view instanceof BitmapViewProvider) {
                    sourceView = ((BitmapViewProvider) view).getBitmapView();
                } else {
                    sourceView = view;
                }

                sourceView.measure(fixedWidthSpec, fixedHeightSpec);
                sourceView.layout(0, 0, sourceView.getMeasuredWidth(), sourceView.getMeasuredHeight());

                Canvas canvasForScale = new Canvas(bitmap);
                // The theme background is set only for the draw and reset to transparent
                // afterwards, so the captured bitmap is opaque while the live view stays
                // see-through.
                int backgroundColor = BookInfoHelper.getThemeBackgroundColor(view.getContext());
                sourceView.setBackgroundColor(backgroundColor);
                sourceView.draw(canvasForScale);
                sourceView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            result = bitmap;
        }

        this.adBitmap = result;
        // adDataState 3 marks a captured bitmap, 0 marks none.
        this.adDataState = this.adBitmap != null ? 3 : 0;
    }

    /**
     * Moves adShowState toward newState when that state's preconditions hold and returns the
     * resulting state; unmet preconditions or values outside 0 to 3 leave it unchanged.
     */
    @Override
    public int requestUpdateAdShowState(int newState) {
        switch (newState) {
            case 0:
                // State 0 only posts AttachLayoutTask and doesn't call updateAdState, so
                // adShowState keeps its old value here.
                if (!hasAdView() || isHidden() || !adReady) {
                    break;
                }

                FBReader reader = BookInfoHelper.getReader();
                if (reader == null) return adShowState;

                AttachLayoutTask task = new AttachLayoutTask(this, reader);
                reader.runOnUiThread(task);
                break;

            case 1:
                if (!isBitmapReady() || isLoading()) {
                    break;
                }

                // showTailAdView posts HideLayoutTask before the new state is recorded.
                showTailAdView();
                updateAdState(newState);
                break;

            case 2:
                if (!isBitmapReady() || isPending()) {
                    break;
                }

                showTailAdView();
                updateAdState(newState);
                break;

            case 3:
                // State 3 has no precondition: it is always recorded, and HideLayoutTask is posted
                // only when the ad isn't already showing.
                if (!isShowing()) {
                    showTailAdView();
                }

                updateAdState(newState);
                break;
        }
        return adShowState;
    }

    public static ChapterTailAdHolder getInstance() {
        if (instance == null) {
            synchronized (ChapterTailAdHolder.class) {
                if (instance == null) {
                    instance = new ChapterTailAdHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Paints the ad onto the page image in place and returns the same bitmap; auto scroll, no
     * model, no adjacent page or an adFree page leave the image untouched.
     */
    public Bitmap drawOnPage(Bitmap bitmap, ChapterKeys chapterKeys) {
        if (AutoScroll.active) {
            return bitmap;
        }

        ReaderModel currentBookModel = BookInfoHelper.getCurrentBookModel();
        if (currentBookModel == null) {
            return bitmap;
        }

        PageItem pageItem = currentBookModel.getAdjacentPage(chapterKeys);
        if (pageItem == null) return bitmap;

        if (pageItem.adFree) {
            return bitmap;
        }

        // The next page gets the ad only once adReady is set, the current page only while
        // isHidden() is true, and other keys get nothing.
        if (chapterKeys == ChapterKeys.next) {
            if (adReady && hasAdView()) {
                return drawAdBitmap(bitmap, pageItem);
            }

            return bitmap;
        }

        if (chapterKeys == ChapterKeys.current) {
            if (!isHidden()) return bitmap;

            if (!hasAdView()) return bitmap;

            return drawAdBitmap(bitmap, pageItem);
        }

        return bitmap;
    }

    /**
     * Draws adBitmap at x 0 and at top getChapterOffset plus the ThanksTail height, e.g. 900 + 120
     * = 1020, only on a chapter-end page; an immutable page bitmap makes Canvas throw, which is
     * caught and returns the page unchanged.
     */
    public final Bitmap drawAdBitmap(Bitmap bitmap, PageItem pageItem) {
        try {
            if (bitmap == null || adBitmap == null) {
                return bitmap;
            }

            boolean endOfChapter = pageItem.isChapterEnd();
            if (!endOfChapter) {
                return bitmap;
            }

            Canvas canvas = new Canvas(bitmap);

            ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
            if (widget == null) return bitmap;

            int chapterOffset = getChapterOffset(pageItem);
            int finalOffset = applyOffset(chapterOffset);

            int top = finalOffset;
            canvas.drawBitmap(adBitmap, 0, top, null);
        }  catch (Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public void onPageTurned(PageItem previousPage, PageItem currentPage) {
        // 从章末页翻到相邻的下一章时刷新控件
        if (previousPage != null && currentPage != null && previousPage.isChapterEnd()
                && currentPage.endCursor.getParagraphIndex() - previousPage.endCursor.getParagraphIndex() == 1) {
            ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
            if (widget != null) {
                widget.redraw(true);
            }
        }
    }

    /**
     * Posts a ViewRefreshRunnable after delay milliseconds, only when an ad view exists at call
     * time.
     */
    public void showAdDelayed(int delay) {
        View view = this.adView;
        if (view == null) return;

        ViewRefreshRunnable task = new ViewRefreshRunnable(this);
        MainThreadExecutor.postDelayed(task, delay);
    }

    /**
     * Counterpart of getPageContentHeight: the same ThanksTail height that shrinks the bitmap
     * pushes its top down.
     */
    public final int applyOffset(int offset) {
        ThanksTail handler = ThanksTail.getInstance();

        int property = handler.getLayoutHeight();
        if (property == 0) return offset;

        return offset + property;
    }

    /**
     * The bridge hears only real changes, but logAdExposure runs on every call with state 0,
     * repeated or not.
     */
    public final void updateAdState(int adState) {
        if (adShowState != adState) {
            BookInfoHelper.queryBridgeString("onCanvasChapterTailAdStateChange", String.valueOf(adState));
        }

        adShowState = adState;
        if (adShowState == 0) {
            logAdExposure();
        }
    }

    /**
     * Acts only when AdController is neither loading nor pending and this holder is pending; it
     * then requests state 0 and posts ShowLayoutTask after any AttachLayoutTask that request
     * posted.
     */
    @Override
    public void showAdViewWithoutShift() {
        AdController holder = AdController.getInstance();

        if (holder.isLoading() || holder.isPending()) {
            return;
        }

        if (!isPending()) return;

        Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");

        requestUpdateAdShowState(0);

        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) return;

        ShowLayoutTask task = new ShowLayoutTask(this, reader);
        reader.runOnUiThread(task);
    }

    public final boolean isReaderReady() {
        return BookInfoHelper.isReaderOpened();
    }

    public final int getPageContentHeight() {
        int height = pageHeight;

        ThanksTail handler = ThanksTail.getInstance();

        int offsetWithAdBlockHeight = handler.getLayoutHeight();
        if (offsetWithAdBlockHeight == 0) return height;

        return height - offsetWithAdBlockHeight;
    }

    /**
     * Posts HideLayoutTask to the UI thread; requestUpdateAdShowState calls this for states 1, 2
     * and 3.
     */
    public void showTailAdView() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) return;

        HideLayoutTask task = new HideLayoutTask(this, reader);
        reader.runOnUiThread(task);
    }

    /**
     * Binds adView under the chapter index as text, e.g. 12 becomes "12", only while isHidden() is
     * true and a reader bridge exists.
     */
    public void logAdExposure() {
        if (!isHidden()) {
            return;
        }

        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge == null) {
            return;
        }

        String cid = chapterIndex + "";

        bridge.bindView(cid, adView);
    }

    /**
     * Fields are cleared first, then the bridge gets an empty argument, then state 3, which always
     * records 3.
     */
    public void resetAdData() {
        adReady = false;
        adOffset = 0;
        adDataState = 0;

        BookInfoHelper.queryBridgeString("resetChapterTailAdData", "");

        requestUpdateAdShowState(3);
    }


    /** A length in dp as px on the reader's screen. */
    public int toPixel(int dp) {
        // Example: 16 dp at density 2.75 gives 44 px after rounding.
        return Math.round(dp * BookInfoHelper.getReaderContext().getResources().getDisplayMetrics().density);
    }

    /** Whether the chapter-end comment goes into the container above the ad (the reader shows chapter-end comments). */
    public boolean isContainerNeeded() {
        BookReaderBridge bridge = BookInfoHelper.getReaderController();
        return bridge != null && bridge.commentsEnabled;
    }

}
