/*
 * Closes the confirm dialog, then starts a reward ad fetch whose result reaches the callback of a
 * new EncourageVideoLoader; each forwarder pair wraps that same callback, one for success and one
 * for failure.
 */
package app.novel.ad;

import android.app.Dialog;

import novel.sdk.app.report.AdConfig;
import novel.sdk.core.ad.video.reward.AdResponse;
import ad.data.bean.RewardInfo;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import novel.ad.encourage.video.EncourageVideoLoader;

public final class AdDialogConfirm {

    public final boolean preloaded;
    public final RewardInfo adListener;

    public void confirm(Object dialog, Object view) {
        ((Dialog) dialog).dismiss();
        // The show stat is reported only when reward info was given.
        if (this.adListener != null) {
            NovelHelper.reportAdStat(
                    AdConfig.getDefaultFrom(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }
        EncourageVideoLoader loader = new EncourageVideoLoader();
        final AdListener<AdResponse> callback = loader.callback;
        // Without a loader callback, no fetch runs.
        if (callback != null) {
            // A preloaded dialog uses the chapter-end reward fetch; otherwise fetchAd is used.
            if (this.preloaded) {
                NovelAdRepository.INSTANCE.fetchChapterEndRewardAd(new AdShowForwarder(this, callback), new AdCompleteForwarder(this, callback));
            } else {
                NovelAdRepository.INSTANCE.fetchAd(new AdLoadForwarder(this, callback), new AdErrorForwarder(this, callback));
            }
        }
    }

    public AdDialogConfirm(RewardInfo rewardInfo, boolean preloaded) {
        this.adListener = rewardInfo;
        this.preloaded = preloaded;
    }
}
