/*
 * Handles the chapter extra data requested by AdBannerViewHolder. If the data carries ad info and
 * the row does not already show that banner, it asks the ReaderBridge for a banner view built from
 * the image and scheme. It then detaches that view from any old parent and posts AttachBannerTask
 * to the UI thread. Missing data, a failed lookup or an error leaves the row unchanged.
 */
package app.reader.ixletia.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import app.reader.manager.ChapterExtra.AdInfo;
import app.reader.manager.ChapterExtra;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

/**
 * 轻阅读广告Banner回调
 */
public class BannerCallback implements LoadCallback {
    public final AdBannerViewHolder holder;

    public BannerCallback(AdBannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        View view;
        ChapterExtra chapterExtra = (ChapterExtra) data;
        if (chapterExtra != null && chapterExtra.adInfo != null) {
            AdInfo adBannerData = chapterExtra.adInfo;
            // The rebuild is skipped when the first child is already tagged with this banner's
            // scheme-image key.
            if (AdBannerViewHolder.isBannerAttached(this.holder, AdBannerViewHolder.buildBannerKey(this.holder, adBannerData))) {
                ReaderLog.debug("AdViewHolder", "match top operate view");
                return;
            }
            Context context = this.holder.itemView.getContext();
            String bannerImage = adBannerData.image;
            String bannerUrl = adBannerData.scheme;
            // The JSON text, which asks for no close button, is the tag the bridge uses to find
            // the banner view.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("image", bannerImage);
                jsonObject.put("scheme", bannerUrl);
                jsonObject.put("hasCloseBtn", false);
                ReaderBridge bridge = ReaderManager.getInstance(context).launcher;
                view = bridge.findViewByTag("get_lite_reader_ad_banner_view", jsonObject.toString());
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } catch (Exception e3) {
                // Any exception raised while building the JSON or calling the bridge is logged and
                // treated as no view.
                ReaderLog.debug("OperateBannerViewProxy", "getBannerView" + e3.getMessage());
                view = null;
            }
            if (view == null) {
                ReaderLog.error("AdViewHolder", "getAdBannerView is null");
            } else {
                // Attaching changes the row's views, so it is posted to the UI thread.
                MainThreadExecutor.runOnUiThread(new AttachBannerTask(this, view, chapterExtra));
            }
        }
    }

    /**
     * Errors are ignored, and the row keeps its current content.
     */
    @Override
    public void onError(int errNo, String errMessage) {
    }
}
