/*
 * Keeps one shared banner ad state that pushes the stored ad view to the reader activity and
 * records whether the banner was reported as loaded. getInstance creates the instance lazily with
 * double-checked locking. The constructor resets the static bannerLoaded flag and at once posts a
 * null view through showBanner. requestUpdateAdShowState schedules BannerAdRunnable or
 * BannerHideRunnable on the activity's UI thread. notifyBannerShown marks the banner loaded and
 * tells the reader bridge.
 */
package app.reader.banner;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.reader.manager.ReaderBridge;
import app.novel.reader.ad.AdViewState;

/**
 * Banner广告状态机
 */
public class BannerAdManager extends AdViewState{
    public static BannerAdManager instance;


    /**
     * Static, so each constructor run replaces it with a new false flag; notifyBannerShown sets it
     * to true.
     */
    static public AtomicBoolean bannerLoaded;

    public BannerAdManager(){
        bannerLoaded = new AtomicBoolean(false);
        showBanner(null, "");
    }

    public static BannerAdManager getInstance(){
        if(instance == null)
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        return instance;
    }
    @Override
    public int requestUpdateAdShowState(int adShowState) {
        IxleTiaActivity activity = null;
        // State 0 re-posts the stored adView without changing adShowState, and state 3 is always
        // stored. Any other value is ignored, and the current state is returned unchanged.
        switch (adShowState){
            case 0:
                activity = BookInfoHelper.getIxleTiaActivity();
                if(activity != null){
                    activity.runOnUiThread(new BannerAdRunnable(this, activity));
                }
                break;
            case 3:
                // The hide runnable is posted only when isShowing() reports false.
                if(!isShowing())
                    if((activity = BookInfoHelper.getIxleTiaActivity()) != null){
                        activity.runOnUiThread(new BannerHideRunnable(this, activity));
                    }
                this.adShowState = adShowState;
                break;
        }
        return this.adShowState;
    }

    /**
     * 更新banner广告视图，menuId非空时通知加载banner
     */
    public void showBanner(View view, String menuId){
        // The view is stored before posting because the runnable reads adView when it runs on the
        // UI thread.
        this.adView = view;
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if(activity != null){
            activity.runOnUiThread(new BannerAdRunnable(this, activity));
        }
        int old = this.adShowState;
        // A null or empty menuId only updates the view; a non-empty one also reports the banner as
        // shown.
        if (!TextUtils.isEmpty(menuId)) {
            notifyBannerShown();
        }
    }


    public final synchronized void notifyBannerShown() {
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        // Without a bridge the method returns before setting the flag, so bannerLoaded keeps its
        // previous value.
        if(bridge == null) {
            return;
        }
        bannerLoaded.set(true);
        bridge.setTitle("banner");
    }

    public void hideBanner() {

    }

    public void refreshBanner() {
    }
}
