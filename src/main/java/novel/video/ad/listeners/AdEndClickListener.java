/*
 * Handles the end-of-ad click. It dismisses the view's dialog, releases the player if there is
 * one, and then reports a plain ad click with the ad type, orientation key, reward ext and ubc
 * value. Without ad data the dialog and player are still handled, but nothing is reported.
 */
package novel.video.ad.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;

public class AdEndClickListener implements View.OnClickListener {

    public final NovelAdVideoView videoView;

    public AdEndClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NovelAdVideoView.getDialog(videoView).dismiss();

        if (NovelAdVideoView.getPlayer(videoView) != null) {
            NovelAdVideoView.getPlayer(videoView).release();
        }
        if (NovelAdVideoView.getAdData(videoView) == null) {
            return;
        }
        AdReport.reportAdClick(NovelAdVideoView.getAdData(videoView).adType,
                videoView.getOrientation(NovelAdVideoView.getAdData(videoView)), NovelAdVideoView.getAdData(videoView)
                        .rewardExt, NovelAdVideoView.ubcValueOf(videoView));
    }
}
