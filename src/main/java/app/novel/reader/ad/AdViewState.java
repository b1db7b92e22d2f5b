/*
 * Holds the ad view, its cached bitmap and two int state machines shared by AdController and the
 * runnables it posts, along with the checks built on them. isAdAvailable gates show and readiness
 * checks on voice playback, the current page and the chapter's ad setting. getScreenDimension
 * supplies the width fallback when the banner container is unmeasured.
 */
package app.novel.reader.ad;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.reader.novel.core.menu.BookInfoHelper;

import app.util.CidUtils;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;

//播放广告需要进行状态判断
public abstract class AdViewState {

    // 0 未准备， 1 准备中 2 已准备 广告其数据状态
    public volatile int adDataState = 0;
    // 0 挂载显示广告view 1 2 3 隐藏广告布局 广告是否播放状态
    public int adShowState = 3;
    //广告视图
    public View adView = null;
    //广告refreshAdBitmap视图bitmap缓存
    public Bitmap adBitmap = null;

    /**
     * 判断是否可以播放广告
     *
     * @return true 允许播放 false 不允许播放
     */
    public static boolean isAdAvailable() {
        // Ads are refused while voice playback runs, when there is no book or page, or when the
        // page's chapter opts out.
        if (BookInfoHelper.isVoicePlaying()) {
            return false;
        }
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        if (model == null) {
            return false;
        }
        PageItem pageItem = model.getCurrentPage();
        if (pageItem == null) {
            return false;
        }

        // The chapter index is converted with CidUtils.toCid before asking whether that chapter
        // shows ads.
        boolean needShowAd = BookInfoHelper.needShowAd(CidUtils.toCid(pageItem.chapterIndex));
        if (!needShowAd) {
            return false;
        }
        return true;
    }

    /**
     * These four predicates compare adShowState alone, against 3, 0, 2 and 1 in turn, the values
     * requestUpdateAdShowState stores.
     */
    public boolean isShowing() {
        return this.adShowState == 3;
    }

    public boolean isHidden() {
        return this.adShowState == 0;
    }

    public boolean isPending() {
        return this.adShowState == 2;
    }

    public boolean isLoading() {
        return this.adShowState == 1;
    }


    /**
     * Landscape returns heightPixels and portrait returns widthPixels.
     */
    public static int getScreenDimension() {
        DisplayMetrics dm = BookInfoHelper.getReaderContext().getResources().getDisplayMetrics();
        return BookInfoHelper.isLandscape() ? dm.heightPixels : dm.widthPixels;
    }

    public abstract int requestUpdateAdShowState(int index);

    /**
     * 状态为暂停时，立即请求显示广告view
     */
    public void showAdViewWithoutShift() {
        // Acts only from state 2, asking requestUpdateAdShowState for state 0.
        if (isPending()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            requestUpdateAdShowState(0);
        }
    }

}
