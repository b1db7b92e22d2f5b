/*
 * Manages one shared banner ad for the reader. It gets an ad view from the reader bridge or the
 * API delegate, renders that view offscreen into a cached bitmap, and draws the bitmap onto the
 * bottom of page bitmaps. shouldShowBanner holds the per-page rules that isBannerEnabled,
 * composeBanner and updateShowState all use. requestUpdateAdShowState acts on states 0 and 3 by
 * posting attach or hide work to the reader's UI thread. Refresh timing comes from a static delay
 * in seconds, a 500 ms retry posted on the ad view, and a task scheduled on the reader controller.
 */
package app.novel.reader.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.action.BookReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import app.data.model.TaskRegistry;
import app.util.CidUtils;
import app.reader.textview.ReaderModel;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.anim.ShiftPageViewController;
import app.reader.engine.view.page.ChapterKeys;
import engine.core.common.ad.ChapterAdPolicy;

public class BannerAdManager extends AdViewState {

    /**
     * The shared instance, created lazily by getInstance; composeBanner reads the ad bitmap from
     * it rather than from the receiver.
     */
    public static volatile BannerAdManager instance = null;
    /**
     * Set by requestBannerAd and checked in state 0 before another request is sent.
     */
    public static AtomicBoolean requesting;
    /**
     * Set by setRefreshDelay and cleared by resetRefresh.
     */
    public volatile boolean refreshPending;
    /**
     * Refresh interval in seconds, shared by all instances; a value of 0 or less stops
     * resetRefresh from scheduling anything.
     */
    public static int refreshDelaySeconds = 0;

    // Posted by scheduleRefresh().
    public Runnable retryTask = new BannerBitmapRefresher(this);

    // Scheduled on the reader controller by resetRefresh().
    public Runnable scheduledTask = new BannerRefreshTask(this);

    // ════════════════════════════════════════════════════════
    //  Constructor – resets the shared request flag.
    // ════════════════════════════════════════════════════════
    public BannerAdManager() {
        // The flag is static, so constructing any instance also clears a request that an earlier
        // instance marked as in flight.
        requesting = new AtomicBoolean(false);
    }

    // ════════════════════════════════════════════════════════
    //  getInstance() – double-checked locking singleton
    // ════════════════════════════════════════════════════════
    public static BannerAdManager getInstance() {
        // The instance field is volatile, so the unsynchronized first check only sees a fully
        // constructed instance.
        if (instance == null) {
            // Locking on the class means that two threads racing past the first check still create
            // only one instance.
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    // ════════════════════════════════════════════════════════
    //  drawAdOnBitmap() – draws the ad view bitmap into the
    //  bottom area of the given page bitmap.
    // ════════════════════════════════════════════════════════
    public static Bitmap drawAdOnBitmap(Bitmap bitmap, Bitmap bitmap2, PageItem pagePosn) {
        // Draws the ad over the page bitmap in place and returns that same page bitmap; every
        // early exit and any caught exception return it without the ad.
        try {
            if (bitmap == null || bitmap2 == null) return bitmap;
            if (!BookInfoHelper.isChapterFlipAllowed(pagePosn)) return bitmap;

            Canvas canvas = new Canvas(bitmap);
            SurfaceView surfaceView = BookInfoHelper.getReaderWidget();
            if (surfaceView == null) return bitmap;

            // Aligns the ad with the bottom of the reader widget: for a widget 1920 px high and an
            // ad 200 px high, the ad is drawn at y = 1720.
            int destY = surfaceView.getHeight() - bitmap2.getHeight();
            // For a zero-height ad, the anchor moves up by the status bar offset.
            if (bitmap2.getHeight() == 0) {
                destY -= BookInfoHelper.getStatusBarOffset();
            }
            canvas.drawBitmap(bitmap2, 0.0f, (float) destY, null);
            return bitmap;
        } catch (Throwable t) {
            t.printStackTrace();
            return bitmap;
        }
    }

    // ════════════════════════════════════════════════════════
    //  shouldShowBanner() – decides whether a banner should be
    //  visible for the given page.
    // ════════════════════════════════════════════════════════
    public final boolean shouldShowBanner(PageItem pagePosn) {
        // Each check returns false when it fails; a page shows the banner only if it passes every
        // check in this order.
        boolean legal = BookInfoHelper.canShowLegalBannerAd();
        if (!legal) return false;

        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        // The page counts as unseen only when a bridge exists and has no entry for the page's cid.
        boolean unseen = bridge != null && !bridge.hasKey(CidUtils.toCid(pagePosn.index));
        int bitmapLimit = AdController.getInstance().getBitmapLimit();
        ReaderBridge bridge2 = BookInfoHelper.getReaderBridge();
        if (bridge2 != null && !bridge2.hasKey(CidUtils.toCid(pagePosn.index))) {
            BookInfoHelper.getMenuBarHeight();
        }
        // Passes the absolute shift count, so a shift forward and a shift backward by the same
        // amount are treated alike.
        boolean payUnlocked = BookInfoHelper.checkPayUnlock(pagePosn.index,
                Math.abs(AdController.getInstance().shiftCount), false);

        PageItemType pageStyle = pagePosn.type;
        // Pages that are still preparing, or blocked by login or payment, never get a banner.
        if (pageStyle == PageItemType.Preparing
                || pageStyle == PageItemType.Failed_Login
                || pageStyle == PageItemType.Failed_Pay) {
            return false;
        }

        // For a pay-unlocked chapter, a policy that disallows ads blocks the banner unless the
        // controller renders the ad into the page.
        if (payUnlocked) {
            ChapterAdPolicy policy = (ChapterAdPolicy) BookReaderBridge.delegate;
            if (policy != null && !policy.isAdAllowed()
                    && !AdController.getInstance().shouldRenderIntoPage()) {
                return false;
            }
        }

        if (pagePosn.hidden) return false;
        if (!pagePosn.available) return false;
        // A bitmap limit of zero or less blocks the banner, and so does a page the bridge already
        // has.
        if (!unseen || bitmapLimit <= 0) {
            return false;
        }

        PageItemType pageType = pagePosn.type;
        // Only ready, ad and data-failure pages can show the banner, and only once an ad view
        // exists.
        if (pageType == PageItemType.Ready
                || pageType == PageItemType.AD
                || pageType == PageItemType.Failed_Data) {
            if (adView != null) return true;
        }
        return false;
    }

    // ════════════════════════════════════════════════════════
    //  requestUpdateAdShowState() – updates the ad view
    //  visibility state machine.
    // ════════════════════════════════════════════════════════
    @Override
    public int requestUpdateAdShowState(int state) {
        Log.d("adInside", "readerBannerAdViewManager : requestUpdateAdShowState adShowState = " + state);
        // With no reader, or outside voice frontend mode, the state is left unchanged and
        // returned.
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null || !reader.isVoiceFrontend()) {
            return this.adShowState;
        }

        boolean shouldRequestAd = false;
        switch (state) {
            case 0:
                // Java precedence groups this as (scroll mode and legal banner) or banner enabled.
                if (ShiftPageViewController.isScrollPageMode() && BookInfoHelper.canShowLegalBannerAd()
                        || this.isBannerEnabled()) {
                    shouldRequestAd = true;
                }
                if (shouldRequestAd) {
                    // State 0 attaches the view on the UI thread and requests a new ad only when
                    // no request is marked in flight; it does not store 0 in adShowState.
                    this.showAdOnUiThread();
                    AtomicBoolean req = BannerAdManager.requesting;
                    if (req == null || !req.get()) {
                        this.requestBannerAd();
                    }
                }
                break;
            case 3:
                // A freeze value of exactly "1" keeps the current state and skips hiding.
                String bridgeFreeze = BookInfoHelper.getBridgeValue("freezeState");
                if (TextUtils.equals("1", bridgeFreeze)) {
                    return this.adShowState;
                }
                // The hider is posted only when the banner is not already showing, but the state
                // becomes 3 in both cases.
                if (!this.isShowing()) {
                    reader = BookInfoHelper.getReader();
                    if (reader != null) {
                        reader.runOnUiThread(new BannerLayoutHider(this, reader));
                    }
                }
                this.adShowState = state;
                break;
        }
        // Any state other than 0 or 3 leaves adShowState unchanged.
        return this.adShowState;
    }

    // ════════════════════════════════════════════════════════
    //  loadBannerView() – renders the ad view into the cached
    //  bitmap and, when enabled, draws it onto the page bitmap.
    // ════════════════════════════════════════════════════════
    public boolean loadBannerView() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) return false;

        RelativeLayout mainLayout = reader.getMainLayout();
        if (mainLayout == null) return false;

        try {
            // The overlay view is fetched from the bridge only when no ad view is bound; if the
            // bridge returns null, adView stays null and renderToBitmap returns a blank bitmap.
            if (adView == null) {
                ReaderBridge bridge = BookInfoHelper.getReaderBridge();
                if (bridge != null) {
                    View bannerView = bridge.getOverlayView(true);
                    if (bannerView != null) {
                        adView = bannerView;
                    }
                }
            }

            // The existing adBitmap is reused while its size still matches the main layout.
            adBitmap = renderToBitmap(adBitmap, adView);

            // The ad is drawn onto the controller's page bitmap only when the controller renders
            // ads into the page.
            if (AdController.getInstance().shouldRenderIntoPage()) {
                drawAdOnBitmap(
                        AdController.getInstance().getAdBitmap(),
                        adBitmap,
                        BookInfoHelper.getCurrentChapter());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Returns true whenever a bitmap exists, even if an exception was caught after the bitmap
        // was created.
        return adBitmap != null;
    }

    // ════════════════════════════════════════════════════════
    //  isBannerEnabled() – checks if ad should be shown for
    //  the current page.
    // ════════════════════════════════════════════════════════
    public boolean isBannerEnabled() {
        PageItem pagePosn = BookInfoHelper.getCurrentChapter();
        // No current chapter means no banner.
        if (pagePosn == null) return false;
        return shouldShowBanner(pagePosn);
    }

    // ════════════════════════════════════════════════════════
    //  showAdOnUiThread() – posts the banner attacher to the
    //  reader's UI thread.
    // ════════════════════════════════════════════════════════
    public void showAdOnUiThread() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) return;
        // The attacher is built on the calling thread and run on the UI thread.
        reader.runOnUiThread(new BannerViewAttacher(this, reader));
    }

    // ════════════════════════════════════════════════════════
    //  requestBannerAd() – sends an ad request to the bridge.
    // ════════════════════════════════════════════════════════
    public final synchronized void requestBannerAd() {
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge == null) return;
        // Marks a request as in flight before asking the bridge, so requestUpdateAdShowState will
        // not request again while the flag stays set.
        requesting.set(true);
        bridge.removeKey("banner");
    }

    // ════════════════════════════════════════════════════════
    //  isAdReady() – checks whether the page at the given
    //  position is marked available.
    // ════════════════════════════════════════════════════════
    public boolean isAdReady(ChapterKeys position) {
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        if (model == null) return false;
        // Looks up the page next to the current one in the given direction; a missing page counts
        // as not ready.
        PageItem pagePosn = model.getAdjacentPage(position);
        return pagePosn != null && pagePosn.available;
    }

    // ════════════════════════════════════════════════════════
    //  scheduleRefresh() – kicks off a retry of the current
    //  banner after 500 ms.
    // ════════════════════════════════════════════════════════
    public void scheduleRefresh() {
        Runnable ra = this.retryTask;
        if (ra != null) {
            View view = this.adView;
            if (view != null) {
                // The delay runs on the view's own message queue, so nothing is posted when either
                // the retry task or the ad view is missing.
                view.postDelayed(ra, 500);
            }
        }
    }

    // ════════════════════════════════════════════════════════
    //  setRefreshDelay() – sets the console refresh interval.
    // ════════════════════════════════════════════════════════
    public void setRefreshDelay(int seconds) {
        // The new delay takes effect the next time resetRefresh schedules the task.
        BannerAdManager.refreshDelaySeconds = seconds;
        this.refreshPending = true;
    }

    // ════════════════════════════════════════════════════════
    //  updateShowState() – re-evaluates the ad show state for
    //  the current chapter.
    // ════════════════════════════════════════════════════════
    public void updateShowState() {
        // Defaults to hiding with state 3; state 0 is used only when the chapter allows flipping,
        // the banner is enabled and the banner is already showing.
        int state = 3;
        if (BookInfoHelper.isChapterFlipAllowed(BookInfoHelper.getCurrentChapter())
                && isBannerEnabled()) {
            if (!isShowing()) {
                // When the banner should show but isShowing is false, no state request is made at
                // all.
                return;
            }
            state = 0;
        }
        requestUpdateAdShowState(state);
    }

    // ════════════════════════════════════════════════════════
    //  attachBannerView() – binds a new ad view and kicks off
    //  the initial show/hide cycle.
    // ════════════════════════════════════════════════════════
    public void attachBannerView(View view, String key) {
        // Order matters here: the view is bound before the delegate request, the refresh timer
        // restarts, and the view is rendered to a bitmap before the show state is decided.
        this.adView = view;
        requestBannerAdView();
        resetRefresh();
        loadBannerView();

        if (isBannerEnabled()) {
            if (BookInfoHelper.isChapterFlipAllowed(BookInfoHelper.getCurrentChapter())) {
                requestUpdateAdShowState(0);
                // A new ad is requested only when a non-empty key is passed in.
                if (!TextUtils.isEmpty(key)) {
                    requestBannerAd();
                }
            } else {
                // An enabled banner on a chapter that does not allow flipping is hidden with state
                // 3.
                requestUpdateAdShowState(3);
            }
        }

        ZLAndroidWidget rwv = BookInfoHelper.getReaderWidget();
        // Redraws the reader widget so that a page already on screen picks up the new ad.
        if (rwv != null && AdController.getInstance().isShowing()) {
            rwv.redraw(true);
        }
    }

    // ════════════════════════════════════════════════════════
    //  setAdShowState() – sets the ad show state
    // ════════════════════════════════════════════════════════
    public final void setAdShowState(int state) {
        // Sets the state directly, without the checks and UI work of requestUpdateAdShowState.
        this.adShowState = state;
    }

    // ════════════════════════════════════════════════════════
    //  composeBanner() – composites the ad view bitmap into
    //  the full page bitmap drawn by the reader widget.
    // ════════════════════════════════════════════════════════
    public Bitmap composeBanner(Bitmap pageBitmap, ChapterKeys position) {
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        // Returns the page bitmap unchanged when there is no model, no adjacent page, or the page
        // is hidden.
        if (model == null) return pageBitmap;
        PageItem pagePosn = model.getAdjacentPage(position);
        if (pagePosn == null || pagePosn.hidden) return pageBitmap;

        if (shouldShowBanner(pagePosn)) {
            // Takes the bitmap from the shared instance; if it is null or recycled, drawAdOnBitmap
            // returns the page unchanged.
            AdViewState controller = BannerAdManager.getInstance();
            Bitmap adBmp = controller.adBitmap;
            // Skip the ad bitmap if it was already recycled
            if (adBmp == null || adBmp.isRecycled()) {
                adBmp = null;
            } else {
                adBmp = controller.adBitmap;
            }
            pageBitmap = drawAdOnBitmap(pageBitmap, adBmp, pagePosn);
        }
        return pageBitmap;
    }

    // ════════════════════════════════════════════════════════
    //  resetRefresh() – clears the pending flag and schedules
    //  the next refresh after the configured delay.
    // ════════════════════════════════════════════════════════
    public void resetRefresh() {
        // The flag is cleared even when no controller is available and nothing gets scheduled.
        refreshPending = false;
        BookReaderBridge console = BookInfoHelper.getReaderController();
        if (console == null) return;
        int delay = BannerAdManager.refreshDelaySeconds;
        if (delay > 0) {
            Runnable ref = scheduledTask;
            // Converts seconds to milliseconds: a delay of 30 schedules the task after 30000 ms.
            console.schedule(ref, delay * 1000);
        }
    }

    // ════════════════════════════════════════════════════════
    //  renderToBitmap() – captures an adView's visual
    //  representation into a Bitmap for compositing.
    // ════════════════════════════════════════════════════════
    public Bitmap renderToBitmap(Bitmap existingBitmap, View source) {
        FBReader reader = BookInfoHelper.getReader();
        // Returns null, not the existing bitmap, when there is no reader or no main layout.
        if (reader == null) return null;

        RelativeLayout mainLayout = reader.getMainLayout();
        if (mainLayout == null) return null;

        int w = mainLayout.getMeasuredWidth();
        int h = mainLayout.getMeasuredHeight();

        // An unmeasured width falls back to the screen dimension, and an unmeasured height falls
        // back to the menu bar height.
        if (w <= 0) w = getScreenDimension();
        if (h <= 0) h = BookInfoHelper.getMenuBarHeight();

        Bitmap result = existingBitmap;
        try {
            // A width or height change forces a new bitmap.
            if (result == null || result.isRecycled()
                    || result.getWidth() != w || result.getHeight() != h) {
                // The replaced bitmap goes into the shared recycle cache, which is created on
                // first use.
                Bitmap old = result;
                // RGB_565 stores 2 bytes per pixel and has no alpha channel.
                result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                if (old != null && old != result) {
                    if (BitmapCacheHolder.recycleCache == null) {
                        BitmapCacheHolder.recycleCache = new BitmapCache();
                    }
                    BitmapCacheHolder.recycleCache.addBitmap(old);
                }
            }
        } catch (Throwable t) {
            // If allocation fails, the previous bitmap is kept even at the wrong size, or null if
            // there was none.
            t.printStackTrace();
        }

        if (source != null) {
            try {
                // Measures the view at exactly the bitmap's size and lays it out at the origin, so
                // drawing fills the bitmap from its top-left corner.
                source.measure(
                        View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                source.layout(0, 0, source.getMeasuredWidth(), source.getMeasuredHeight());
                Canvas bc = new Canvas(result);
                source.draw(bc);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return result;
    }

    // ════════════════════════════════════════════════════════
    //  requestBannerAdView() – asks the API delegate for a
    //  banner ad view, posting to the main thread if needed.
    // ════════════════════════════════════════════════════════
    public final void requestBannerAdView() {
        boolean onMain = (Looper.getMainLooper().getThread() == Thread.currentThread());
        if (onMain) {
            // The delegate is called only on the main thread; from any other thread the request is
            // re-posted through the ad view, and it is dropped when no ad view is bound.
            NovelAPIDelegate bridge = TaskRegistry.apiDelegate;
            BookInfo reader = BookInfoHelper.getReaderMode();
            if (bridge == null || reader == null) return;

            // Describes the current book to the delegate: novel and chapter names, novel id,
            // reading time, and extra feed parameters.
            NovelInfo info = new NovelInfo();
            info.setNovelName(reader.novelName);
            info.setChapterName(reader.chapterName);
            info.setNovelId(reader.novelId);
            info.setReaderDuration(BookInfoHelper.getReadingTime());
            info.setExtInfo(BookInfoHelper.buildFeedItemParams());

            // ensureDefaultAdView returns null when adView is null, and the delegate then receives
            // null as its container.
            ViewGroup group = ensureDefaultAdView(adView);
            bridge.onRequestBannerAdView(group, info);
        } else {
            View view = this.adView;
            if (view != null) {
                view.post(new BannerAdNotifier(this));
            }
        }
    }

    // ════════════════════════════════════════════════════════
    //  ensureDefaultAdView() – adds a default placeholder child
    //  if missing and updates the children's visibility.
    // ════════════════════════════════════════════════════════
    public final ViewGroup ensureDefaultAdView(View view) {
        if (view == null) return null;

        // The cast requires the view to be a ViewGroup.
        ViewGroup defaultFrame = (ViewGroup) view;
        // The "default_ad" tag marks the placeholder, so repeat calls reuse it instead of adding
        // another one.
        View defaultView = defaultFrame.findViewWithTag("default_ad");
        if (defaultView == null) {
            defaultView = new NovelContainerImageView(defaultFrame.getContext());
            NovelContainerImageView imgView = (NovelContainerImageView) defaultView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageResource(R.drawable.bdreader_sdk_ad_bottom_default);
            defaultView.setTag("default_ad");
            defaultFrame.addView(defaultView, layoutParams);
        }

        // Starts at index 1, so the first child keeps its visibility; among the other children,
        // the placeholder is hidden and every other child is shown.
        for (int i = 1, childCount = defaultFrame.getChildCount(); i < childCount; ++i) {
            View child = defaultFrame.getChildAt(i);
            int visibility = defaultView == child ? View.GONE : View.VISIBLE;
            child.setVisibility(visibility);
        }

        return defaultFrame;
    }

    // ════════════════════════════════════════════════════════
    //  resolveAdState() – returns 0 when the current and the
    //  adjacent page both allow the ad, 2 when the adjacent
    //  page's count is zero, otherwise 1.
    // ════════════════════════════════════════════════════════
    public int resolveAdState(ChapterKeys pos, boolean flip) {
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        // A missing model or a missing page in pos gives 1.
        if (model == null) return 1;

        PageItem pagePosn = model.getAdjacentPage(pos);
        if (pagePosn == null) return 1;

        // When the controller's state is 0, the adjacent page's check counts as passed and the
        // page in pos depends on the controller's render flag; otherwise the page in pos must be
        // available.
        boolean sameChapter = (AdController.getInstance().adShowState == 0);
        boolean adVisible = !sameChapter
                ? pagePosn.available
                : AdController.getInstance().shouldRenderIntoPage();

        // A true flip checks the next page, and a false flip checks the previous one.
        ChapterKeys nav = flip ? ChapterKeys.next : ChapterKeys.previous;
        PageItem adjacent = model.getAdjacentPage(nav);
        if (adjacent != null) {
            // For a pay-unlocked adjacent page, the controller's render flag decides; for any
            // other page, the page's own availability decides.
            boolean adjacentVisible = !sameChapter
                    ? (BookInfoHelper.checkPayUnlock(adjacent.index,
                    Math.abs(AdController.getInstance().shiftCount), false)
                    ? AdController.getInstance().shouldRenderIntoPage()
                    : adjacent.available)
                    : true;
            // Example: with controller state 0 and the render flag true, both checks pass and the
            // result is 0; with the flag false and an adjacent pageCount of 0, the result is 2.
            if (adVisible && adjacentVisible) return 0;
            if (adjacent.pageCount == 0) return 2;
        }
        // Also returned when there is no adjacent page.
        return 1;
    }
}
