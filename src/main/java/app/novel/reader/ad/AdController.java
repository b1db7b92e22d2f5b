/*
 * Drives one interstitial ad shown between chapters. resetAd posts PrepareAdTask, whose
 * prepareAdView computes adKey and queues InterstitialAdLoader to inflate adView and render it
 * into adBitmap through refreshAdBitmap. requestUpdateAdShowState moves adShowState among 0 to 3:
 * it attaches the view with AdViewAttacher for 0 and hides the container with AdLayoutHider
 * otherwise. The state fields live in AdViewState and are shared with the posted runnables, while
 * AdPageShift reads shiftCount and bitmapLimit and tops them up.
 */
package app.novel.reader.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.elririx.view.R;

import org.geometerplus.android.fbreader.FBReader;

import app.data.model.TaskRegistry;
import app.reader.anim.AutoScroll;
import app.reader.anim.ShiftPageViewController;
import app.reader.manager.ReaderBridge;
import app.reader.menu.BitmapViewProvider;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.stats.ReaderLog;
import novel.shelf.guide.NovelHelper;
import app.reader.page.PageItem;
import app.util.CidUtils;
import app.reader.textview.ReaderModel;
import app.reader.engine.view.page.ChapterKeys;

public class AdController extends AdViewState {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * controller.
     */
    public volatile static AdController instance = null;

    //翻页计数
    public long shiftCount = 0;
    //广告key：cid:chapterIndex
    public String adKey;
    //bitmap request
    public static int bitmapLimit = 10;
    //刷新广告bitmap的任务
    public Runnable refreshTask = new AdBitmapRefreshTask(this);

    /**
     * 渲染广告bitmap
     */
    public Bitmap renderAdBitmap(Bitmap adBitmap, View adView) {
        // Sizes the bitmap to the banner container and reuses adBitmap when it is live and already
        // that size. Draws adView into it over the theme background, then either returns it or
        // passes it to BannerAdManager.composeBanner. Returns null with no reader, no container,
        // or on out-of-memory.
        FBReader fbReader = BookInfoHelper.getReader();
        Bitmap renderedBitmap = null;
        if (fbReader == null) {
            return null;
        }

        RelativeLayout adRoot = fbReader.getBannerContainer();
        if (adRoot == null) {
            return null;
        }
        int width = adRoot.getMeasuredWidth();
        // An unmeasured container falls back to the screen: getScreenDimension gives heightPixels
        // in landscape and widthPixels otherwise.
        if (width <= 0) {
            width = getScreenDimension();
        }
        int height = adRoot.getMeasuredHeight();
        if (height <= 0) {
            DisplayMetrics dm = BookInfoHelper.getReaderContext().getResources().getDisplayMetrics();
            // The height fallback uses the opposite pair, so portrait metrics of 1080 by 2340 give
            // width 1080 and height 2340.
            height = BookInfoHelper.isLandscape() ? dm.widthPixels : dm.heightPixels;
        }

        try {
            //尺寸不一致时新建bitmap
            if (adBitmap == null || adBitmap.isRecycled()
                    || adBitmap.getHeight() != height || adBitmap.getWidth() != width) {
                // RGB_565 stores no alpha, so the theme color painted below shows through the
                // transparent parts of the view.
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (adBitmap != null && adBitmap != newBitmap) {

                    //旧bitmap交给缓存回收
                    try {
                        if (BitmapCacheHolder.mainCache == null) {
                            BitmapCacheHolder.mainCache = new BitmapCache();
                        }
                        // The replaced bitmap is not recycled here; mainCache holds up to ten and
                        // recycles one only on eviction or replacement. If caching fails, the new
                        // blank bitmap is returned undrawn.
                        BitmapCacheHolder.mainCache.addBitmap(adBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return newBitmap;
                    }

                }
                adBitmap = newBitmap;
            }
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return adBitmap;
        }
        try {
            if (adView != null) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY);
                adView.measure(widthSpec, heightSpec);
                adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());

                //优先取用于绘制bitmap的View
                View realAdView = adView;
                if (adView instanceof BitmapViewProvider) {
                    // A BitmapViewProvider supplies the inner view that is actually drawn,
                    // measured with the same exact specs as the outer view.
                    realAdView = ((BitmapViewProvider) adView).getBitmapView();
                }

                realAdView.measure(widthSpec, heightSpec);
                realAdView.layout(0, 0, realAdView.getMeasuredWidth(), realAdView.getMeasuredHeight());
                Canvas canvas = new Canvas(adBitmap);
                int backgroundColor = BookInfoHelper.getThemeBackgroundColor(realAdView.getContext());
                canvas.drawColor(backgroundColor);
                realAdView.draw(canvas);
                renderedBitmap = adBitmap;
            }
        } catch (Throwable t) {
            // A drawing failure is only logged and leaves renderedBitmap null, which is then
            // returned or passed on as null.
            t.printStackTrace();
        }
        //不需要绘制到页面时直接返回，否则合成banner
        if (adView != null && !shouldRenderIntoPage()) {
            // Reached only with a view whose page rendering is off; a null adView always goes on
            // to composeBanner with a null bitmap.
            return renderedBitmap;
        }

        return BannerAdManager.getInstance().composeBanner(renderedBitmap, ChapterKeys.current);
    }

    /**
     * The bridge hears onCanvasAdStateChange only on a real change, but the field is written on
     * every call. Entering 0 reports the resume and, when shouldShowAdAt(0) holds, installs the
     * touch guard and starts the countdown: 3 after a forward shift, else 0.
     */
    public final void setShowState(int status) {
        if (adShowState != status) {
            BookInfoHelper.queryBridgeString("onCanvasAdStateChange", String.valueOf(status));
        }

        this.adShowState = status;
        if (adShowState == 0) {
            onAdResumed();
            NovelAPIDelegate novelAPIDelegate = TaskRegistry.apiDelegate;
            if (novelAPIDelegate != null && isHidden()) {
                boolean isVoiceTextOn = false;
                if (AdPageShift.shouldShowAdAt(0)) {
                    AdPageShift.installTouchGuard(adView);
                    if (AdPageShift.mAutoTouchFlag) {
                        isVoiceTextOn = true;
                    }
                    novelAPIDelegate.onPreChapterAdStartCountdown((ViewGroup) adView, isVoiceTextOn ? 3 : 0);
                }
            }
        }


    }

    /**
     * Acts only in state 0: hands adView to the bridge under adKey and reports an impression when
     * a delegate is set.
     */
    public void onAdResumed() {
        if (!isHidden()) {
            return;
        }

        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge == null) {
            return;
        }
        Log.d("adInside", "onReaderAdResume()");
        bridge.attachView(adKey, adView);
        NovelAPIDelegate novelAPIDelegate = TaskRegistry.apiDelegate;
        if (novelAPIDelegate != null) {
            novelAPIDelegate.onNotifyImpression((ViewGroup) adView);
        }
    }

    /**
     * Returns true once the loader is queued on the UI thread, not when the ad has loaded; returns
     * false with no book model, reader or reader widget.
     */
    public boolean prepareAdView() {
        Log.d("adInside", "s1.1 : prepareAdView");


        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        ReaderModel readerModel = BookInfoHelper.getCurrentBookModel();
        Activity activity = BookInfoHelper.getReader();
        if (readerModel != null && activity != null) {
            if (BookInfoHelper.getReaderWidget() == null) {
                return false;
            }

            PageItem pageItem = readerModel.getCurrentPage();
            // adKey is cid:chapterIndex, so chapter index 4 gives CidUtils.toCid(4) followed by
            // ":4"; with no current page it is null and the loader returns early.
            adKey = (pageItem == null) ? null : (CidUtils.toCid(pageItem.chapterIndex) + ":" + pageItem.chapterIndex);

            activity.runOnUiThread(new InterstitialAdLoader(this, bridge, pageItem));
            return true;
        }
        return false;
    }

    // 当前页面是否已经准备好了可播放的广告
    public boolean isAdReady() {
        if (!isAdAvailable()) {
            return false;
        }

        // Re-renders when nothing is cached yet, and on every check while auto scroll runs, so
        // each such check draws the view afresh.
        if (adBitmap == null || AutoScroll.active) {
            refreshAdBitmap();
        }

        if (adBitmap != null) {
            return true;
        } else if (!ShiftPageViewController.isScrollPageMode() && adDataState == 3) {
            return true;
        }
        return false;
    }

    public void resetAd() {
        // Zeroing first lets PrepareAdTask run again, since it returns at once from any other data
        // state.
        adDataState = 0;
        BookInfoHelper.queryBridgeString("resetad", "");
        FBReader activity = BookInfoHelper.getReader();
        if (activity != null) {
            activity.runOnUi(new PrepareAdTask(this));
        }
    }


    @Override
    public int requestUpdateAdShowState(int state) {

        Log.d("adInside", "s2 : requestUpdateAdShowState adShowState = " + state);

        switch (state) {
            // 挂载并展示广告view
            case 0:
                // Showing needs an allowed ad plus either a view or, outside scroll mode, data
                // state 2 or 3; otherwise the current state is returned unchanged.
                if (isAdAvailable() && (adView != null ||
                        (!ShiftPageViewController.isScrollPageMode() && (adDataState == 3 || adDataState == 2)))) {
                    // Nothing happens when already in state 0 or when no reader exists;
                    // setShowState may run before the posted attacher does.
                    if (!isHidden()) {
                        ReaderLog.debug("adinside",
                                "ReadAd" + " requestUpdateAdShowState = showAdView()");
                        FBReader fbReader = BookInfoHelper.getReader();
                        if (fbReader != null) {
                            fbReader.runOnUiThread(new AdViewAttacher(this, fbReader));
                            setShowState(0);
                        }

                    }
                } else {
                    return adShowState;
                }

                break;
            case 1:
                if (isAdReady() && !isLoading()) {
                    hideAdLayout();
                    setShowState(1);
                }
                break;
            case 2:
                if (isAdReady() && !isPending()) {
                    hideAdLayout();
                    setShowState(2);
                }
                break;
            // 隐藏广告布局
            case 3:
                if (!isShowing()) {
                    hideAdLayout();
                }
                setShowState(3);
                break;
            default:
                break;
        }

        return adShowState;
    }


    /**
     * The unsynchronized read skips the lock once the controller is built; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    static public AdController getInstance() {
        if (null == instance) {
            synchronized (AdController.class) {
                if (null == instance) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    public void postRefreshDelayed(long delay) {
        NovelHelper.postDelayed2(new AdBitmapRetryTask(this), delay);
    }


    /**
     * 清理广告view中ImageView的Bitmap
     */
    public void clearImages(View view) {
        // Works only in scroll page mode: walks nested groups recursively, drops each ImageView's
        // bitmap and removes any pending refreshTask from every group it visits.
        if (!ShiftPageViewController.isScrollPageMode() || !(view instanceof ViewGroup)) {
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof ViewGroup) {
                clearImages(child);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setImageBitmap(null);
            }
        }
        view.removeCallbacks(refreshTask);
    }


    //翻页计数加减
    public void adjustShiftCount(boolean plusFlag) {
        // Unbounded; AdPageShift tops it up to the next multiple of bitmapLimit.
        shiftCount = plusFlag ? shiftCount + 1 : shiftCount - 1;
    }


    public void setBitmapLimit(int bitmapLimit) {
        AdController.bitmapLimit = bitmapLimit;
    }


    public boolean shouldRenderIntoPage() {
        // A Boolean tag on adView under key R.color.BC134 can turn page rendering off; with no
        // view or no tag it defaults to on. Legal banner permission must also hold.
        boolean needRecycleInPage = true;
        if (adView != null) {
            Object tag = adView.getTag(R.color.BC134);
            if (tag != null) {
                needRecycleInPage = (boolean) tag;
            }
        }
        if (!needRecycleInPage || !BookInfoHelper.canShowLegalBannerAd()) {
            return false;
        }
        return true;

    }

    public Bitmap getAdBitmap() {

        if (adBitmap != null && adBitmap.isRecycled()) {
            return null;
        }
        return adBitmap;
    }


    //判断轮播图片限制量
    public int getBitmapLimit() {

        return bitmapLimit;
    }


    //隐藏广告view
    public void hideAdLayout() {
        FBReader fbReader = BookInfoHelper.getReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new AdLayoutHider(this, fbReader));
    }


    /**
     * 刷新广告bitmap
     */

    public void refreshAdBitmap() {

        if (adView != null) {

            // Only runs with a view; data state becomes 3 on a non-null result and 0 otherwise,
            // overwriting any earlier state.
            adBitmap = renderAdBitmap(adBitmap, adView);
            adDataState = adBitmap != null ? 3 : 0;

        }
    }


}
