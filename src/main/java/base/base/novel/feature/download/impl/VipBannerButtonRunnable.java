/*
 * A Runnable that sets the download list's VIP banner button VISIBLE when built with isBanner true
 * and GONE when false. When the activity's accessor returns no button, the run does nothing.
 */
package base.base.novel.feature.download.impl;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Shows the VIP banner's button only when the banner offers one.
 */
public class VipBannerButtonRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean isBanner;

    public VipBannerButtonRunnable(NovelDownloadListActivity activity, boolean isBanner) {
        this.activity = activity;
        this.isBanner = isBanner;
    }

    @Override
    public void run() {
        TextView button = NovelDownloadListActivity.getVipBannerButton(activity);
        if (button != null) {
            button.setVisibility(isBanner ? View.VISIBLE : View.GONE);
        }
    }
}
