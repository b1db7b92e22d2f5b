/*
 * Handles leaving the reward video before it completes. It dismisses the dialog, finishes the host
 * activity, posts close and exit events, and records the reward_not_complete state. It then
 * reports the click if ad data exists. The teardown comes first, so it runs even when there is no
 * ad to report.
 */
package novel.video.ad.listeners;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.novel.reader.AdSettings;
import novel.shelf.guide.NovelHelper;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;

public class RewardIncompleteClickListener implements View.OnClickListener {

    public final NovelAdVideoView videoView;

    public RewardIncompleteClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be an Activity, or the cast on the next line throws
        // ClassCastException.
        NovelAdVideoView.getDialog(videoView).dismiss();
        ((Activity) NovelAdVideoView.getContext(videoView)).finish();
        NovelHelper.postEvent(new NovelAdVideoView.CloseEvent());
        // The close event is posted before the exit event. The exit event carries the view's
        // callback target and false.
        NovelHelper.postEvent(new NovelAdVideoView.ExitEvent(NovelAdVideoView.getCallbackTarget(videoView), false));
        // Recorded before the ad-data check, so the state is saved even when there is no ad.
        AdSettings.setEvaVideoState("reward_not_complete");
        if (NovelAdVideoView.getAdData(videoView) == null) {
            return;
        }
        // The report is the same plain click that AdEndClickListener sends.
        AdReport.reportAdClick(NovelAdVideoView.getAdData(videoView).adType,
                videoView.getOrientation(NovelAdVideoView.getAdData(videoView)), NovelAdVideoView.getAdData(videoView)
                        .rewardExt, NovelAdVideoView.ubcValueOf(videoView));
        if (NovelAdVideoView.getPlayer(videoView) != null) {
            // The values below are read but not used further.
            AdEntrance entrance = AdEntrance.NAVIDEO;
            String.valueOf(NovelAdVideoView.getPlayer(videoView).getCurrentPosition());
            String.valueOf(NovelAdVideoView.getPlayer(videoView).getDuration());
            String adId = NovelAdVideoView.getAdData(videoView).adId;
            if (entrance != null) {
                String entranceKey = entrance.value;
            }
            AdEventType eventType = AdEventType.VIDEO_COMPLETED;
        }
    }
}
