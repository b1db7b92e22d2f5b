/*
 * A Runnable that writes its stored text into the download list's VIP banner text view when run. A
 * null view from the activity is skipped, and the banner's visibility is not touched here.
 */
package base.base.novel.feature.download.impl;

import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Puts the VIP banner's text in place.
 */
public class VipBannerTextRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public VipBannerTextRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TextView view = NovelDownloadListActivity.getVipBannerText(activity);
        if (view != null) {
            view.setText(text);
        }
    }
}
