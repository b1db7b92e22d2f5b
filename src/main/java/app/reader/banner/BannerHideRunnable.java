/*
 * Posted to the UI thread by BannerAdManager for state 3, it makes the activity's banner container
 * invisible, which keeps its layout space, and does nothing when the activity returns no banner
 * view.
 */
package app.reader.banner;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class BannerHideRunnable implements Runnable{
    public final IxleTiaActivity activity;

    public BannerHideRunnable(BannerAdManager manager, IxleTiaActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void run() {
        View bannerContainer = activity.getBannerView();
        if (bannerContainer != null) {
            // 隐藏banner视图
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }
}
