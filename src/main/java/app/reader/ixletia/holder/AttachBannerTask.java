/*
 * Runs on the UI thread and swaps the fetched banner in as the row's only child, replacing
 * anything shown before.
 */
package app.reader.ixletia.holder;

import android.view.View;
import android.view.ViewGroup;

import app.reader.manager.ChapterExtra;

/**
 * 将Banner附加到ViewHolder
 */
public class AttachBannerTask implements Runnable {
    public final BannerCallback callback;
    public final View view;
    public final ChapterExtra data;

    public AttachBannerTask(BannerCallback callback, View view, ChapterExtra data) {
        this.callback = callback;
        this.view = view;
        this.data = data;
    }

    @Override
    public void run() {
        // Tagging the view with the scheme-image key lets AdBannerViewHolder.isBannerAttached
        // recognize this banner on the next bind.
        this.view.setTag(AdBannerViewHolder.buildBannerKey(this.callback.holder, this.data.adInfo));
        ((ViewGroup) this.callback.holder.itemView).removeAllViews();
        ((ViewGroup) this.callback.holder.itemView).addView(this.view);
    }
}
