/*
 * Handles a click on the video ad's button. It pauses playback if the player is running, opens the
 * ad's scheme URL or else its link URL, reports the click, and closes the ad. Every value is read
 * through NovelAdVideoView's static accessors on the held view, and the ad data is fetched again
 * at each use.
 */
package novel.video.ad.listeners;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.novel.reader.NovelUtility;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.browser.bridge.AppEnv;

public class AdDownloadClickListener implements View.OnClickListener {

    public final NovelAdVideoView videoView;

    public AdDownloadClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {

        // The player is paused only when it exists and is playing, so a stopped or absent player
        // is left alone.
        if (NovelAdVideoView.getPlayer(videoView) != null &&
                NovelAdVideoView.getPlayer(videoView).isPlaying()) {
            NovelAdVideoView.getPlayer(videoView).pause(true);
        }
        if (NovelAdVideoView.getAdData(videoView) == null) {
            // No ad data, so there is no URL to open.
        } else if (!TextUtils.isEmpty(NovelAdVideoView.getAdData(videoView).schemeUrl)) {
            AppEnv.createHost().openUrl(NovelAdVideoView.getContext(videoView), NovelAdVideoView.getAdData(videoView).schemeUrl);
        } else if (!TextUtils.isEmpty(NovelAdVideoView.getAdData(videoView).linkUrl)) {
            NovelUtility.openObnoVik(NovelAdVideoView.getContext(videoView), NovelAdVideoView.getAdData(videoView).linkUrl);
        }

        // Two reports go out in order: an entrance click for the BUTTON area with the ad id, then
        // a click-with-action built from the type, orientation key, reward ext, action type and
        // ubc value.
        if (NovelAdVideoView.getAdData(videoView) != null) {
            AdReport.reportEntranceClick(NovelAdVideoView.getContext(videoView), AdEntrance.NAVIDEO,
                    AdClickArea.BUTTON, NovelAdVideoView.getAdData(videoView).adId);
            int adStyle = NovelAdVideoView.getAdData(videoView).adType;
            String adKey = videoView.getOrientation(NovelAdVideoView.getAdData(videoView));
            String adParam = NovelAdVideoView.getAdData(videoView).rewardExt;
            String action = NovelAdVideoView.getAdData(videoView).actionType;
            String from = NovelAdVideoView.ubcValueOf(videoView);
            AdReport.reportAdClickWithAction(adStyle, adKey, adParam, action, from);
        }

        // Runs whether or not ad data exists.
        videoView.closeAd();
    }
}
