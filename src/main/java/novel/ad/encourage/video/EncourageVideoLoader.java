/*
 * Starts a reward-video request when the encourage text view is clicked. isEncourageVideo picks
 * between fetchChapterEndRewardAd and fetchAd, and the matching Controller bridges send the
 * outcome to callback. adInfo supplies the retry budget that EncourageVideoCallback uses up.
 */
package novel.ad.encourage.video;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

import novel.shelf.guide.NovelHelper;
import novel.sdk.app.report.AdReport;
import ad.data.bean.RewardInfo;
import novel.util.AdListener;
import app.novel.ad.NovelAdRepository;
import app.novel.offline.FastClickGuard;
import novel.sdk.core.ad.video.reward.AdResponse;

public class EncourageVideoLoader implements NovelAdInnerJiliTextView.Listener {
    public boolean videoStarted;
    /**
     * Initialised before any constructor body runs, so every constructor gets an
     * EncourageVideoCallback bound to this loader.
     */
    public AdListener<AdResponse> callback = new EncourageVideoCallback(this);
    public RewardInfo adInfo;
    public String adTag;
    public boolean isEncourageVideo;

    /**
     * Leaves adInfo null, so failures skip retries and go straight to the toast.
     */
    public EncourageVideoLoader() {
    }

    public EncourageVideoLoader(RewardInfo info, String tag) {
        this.adInfo = info;
        this.adTag = tag;
    }

    public EncourageVideoLoader(boolean isEncourageVideo, RewardInfo info, String tag) {
        this.isEncourageVideo = isEncourageVideo;
        this.adInfo = info;
        this.adTag = tag;
    }

    @Override
    public void onEncourageClick() {

        // Clicks that FastClickGuard flags as rapid repeats for the 2000 argument are dropped
        // before any stat or request is sent.
        if (FastClickGuard.isRapidClick(2000)) {
            return;
        }
        
        NovelHelper.reportAdStat(AdReport.getPageKey(true), "click", "afd",
                isEncourageVideo ? "1404" : "1086",
                null, null, "encourage");

        if (isEncourageVideo) {
            NovelAdRepository.INSTANCE.fetchChapterEndRewardAd(new ControllerSuccessBridge(EncourageVideoLoader.this),
                    new ControllerFailBridge(EncourageVideoLoader.this));
        } else {
            NovelAdRepository.INSTANCE.fetchAd(new ControllerSuccessBridgeAlt(EncourageVideoLoader.this),
                    new ControllerFailBridgeAlt(EncourageVideoLoader.this));
        }
    }
}
