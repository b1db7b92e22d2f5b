/*
 * Posted to the UI thread by BannerAdManager, it passes the manager's adView, read when run rather
 * than when built, to the activity's bottom banner.
 */
package app.reader.banner;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class BannerAdRunnable implements Runnable{
    public final IxleTiaActivity activity;
    public final BannerAdManager banner;

    public BannerAdRunnable(BannerAdManager manager, IxleTiaActivity readerActivity) {
        this.banner = manager;
        this.activity = readerActivity;
    }

    @Override
    public void run() {
        activity.showBottomBannerAd(banner.adView);
    }

}
