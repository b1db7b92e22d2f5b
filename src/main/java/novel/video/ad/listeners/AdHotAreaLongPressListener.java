package novel.video.ad.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

public class AdHotAreaLongPressListener implements View.OnClickListener {

    public final NovelAdVideoView videoView;

    public AdHotAreaLongPressListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // The hot-area click is reported only when ad data is present. clickDownload runs either
        // way, after the report.
        if (NovelAdVideoView.getAdData(videoView) != null) {
            AdReport.reportEntranceClick(NovelAdVideoView.getContext(videoView), AdEntrance.NAVIDEO,
                    AdClickArea.HOT_AREA, NovelAdVideoView.getAdData(videoView).adId);
        }
        NovelAdVideoView.clickDownload(videoView);
    }
}
