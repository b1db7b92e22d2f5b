/*
 * Reacts to an action on the ad's download button. It preloads click URLs, reports the click for
 * the ad shown in videoView, and closes the ad. tailButton chooses between two paths: the tail
 * path sends a last-page click whose fields depend on the ad type and action, while the other
 * sends a plain click-with-action report. Every path calls closeAd exactly once, including the
 * early returns.
 */
package novel.video.ad.listeners;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;

import app.novel.reader.NovelAdUtils;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

public class AdDownloadStateListener implements NovelDownloadButton.OnActionListener {

    public final NovelAdVideoView videoView;

    /**
     * Selects the TAIL_BUTTON click area and the last-page branch in onAction. When false, the
     * area is BUTTON and the click-with-action report is used.
     */
    public final boolean tailButton;

    public AdDownloadStateListener(NovelAdVideoView videoView, boolean tailButton) {
        this.videoView = videoView;
        this.tailButton = tailButton;
    }

    @Override
    public void onAction() {
        // Runs before the null check, so URLs are preloaded even when there is no ad data.
        NovelAdUtils.preloadClickUrls();
        if (NovelAdVideoView.getAdData(videoView) != null) {
            AdReport.reportEntranceClick(NovelAdVideoView.getContext(videoView), AdEntrance.NAVIDEO,
                    tailButton ? AdClickArea.TAIL_BUTTON : AdClickArea.BUTTON,
                    NovelAdVideoView.getAdData(videoView).adId);
            if (tailButton) {
                int adStyle = NovelAdVideoView.getAdData(videoView).adType;
                String adKey = videoView.getOrientation(NovelAdVideoView.getAdData(videoView));
                String adParam = NovelAdVideoView.getAdData(videoView).rewardExt;
                String action = NovelAdVideoView.getAdData(videoView).actionType;
                String from = NovelAdVideoView.ubcValueOf(videoView);
                // Types 1000, 2000 and 3000 map action "check" to lastpageadurl and "download" to
                // lastpagedownload. Any other non-empty action closes the ad and returns without a
                // report. An empty action, or any other type, sends nothing and falls through to
                // closeAd. Example: type 2000 with "download" sends lastpagedownload, click, the
                // key, "ad", "adjili", 0, the reward ext and "encouragead".
                switch (adStyle) {
                    case 1000:
                        if (!TextUtils.isEmpty(action)) {
                            String event;
                            if ("check".equals(action)) {
                                event = "lastpageadurl";
                            } else if ("download".equals(action)) {
                                event = "lastpagedownload";
                            } else {
                                videoView.closeAd();
                                return;
                            }
                            // Type 1000 replaces the ubc value with "pay" and reports under
                            // "payjili" with 0.
                            from = "pay";
                            AdReport.reportLastPageClick(event, "click", adKey, from, "payjili", 0, adParam, "encouragead");
                        }
                        break;
                    case 2000:
                        if (!TextUtils.isEmpty(action)) {
                            String event;
                            if ("check".equals(action)) {
                                event = "lastpageadurl";
                                // Type 2000 replaces the ubc value with "ad" for both actions.
                                from = "ad";
                            } else if ("download".equals(action)) {
                                event = "lastpagedownload";
                                from = "ad";
                            } else {
                                videoView.closeAd();
                                return;
                            }
                            AdReport.reportLastPageClick(event, "click", adKey, from, "adjili", 0, adParam, "encouragead");
                        }
                        break;
                    case 3000:
                        if (!TextUtils.isEmpty(action)) {
                            String event;
                            if ("check".equals(action)) {
                                event = "lastpageadurl";
                                // Type 3000 keeps the ubc value but clears the reward ext, and
                                // passes -1 and "qiandao" instead of 0 and "encouragead".
                                adParam = "";
                            } else if ("download".equals(action)) {
                                event = "lastpagedownload";
                                adParam = "";
                            } else {
                                videoView.closeAd();
                                return;
                            }
                            AdReport.reportLastPageClick(event, "click", adKey, from, "adjili", -1, adParam, "qiandao");
                        }
                        break;
                }
            } else {
                // The non-tail path reports with the ad's own fields and no overrides.
                AdReport.reportAdClickWithAction(NovelAdVideoView.getAdData(videoView).adType,
                    videoView.getOrientation(NovelAdVideoView.getAdData(videoView)),
                    NovelAdVideoView.getAdData(videoView).rewardExt,
                    NovelAdVideoView.getAdData(videoView).actionType,
                    NovelAdVideoView.ubcValueOf(videoView));
            }
        }
        videoView.closeAd();
    }
}
