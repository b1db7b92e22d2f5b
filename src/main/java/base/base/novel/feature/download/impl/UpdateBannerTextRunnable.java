/*
 * A Runnable that carries one text for the download list's VIP banner layout. When run, it sets
 * the layout GONE for a null or empty text and VISIBLE otherwise. It does not set the text itself,
 * and it does nothing when the activity returns no layout.
 */
package base.base.novel.feature.download.impl;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Shows the VIP banner while it has a text, hides it otherwise.
 */
public class UpdateBannerTextRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public UpdateBannerTextRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        View banner = NovelDownloadListActivity.getVipBannerLayout(activity);
        if (banner != null) {
            banner.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
