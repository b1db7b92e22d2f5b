package app.novel.ad.core;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import ad.data.bean.AdDetail;
import app.info.AdBottomViewData;
import core.core.novel.lib.player.core.VideoSeries;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;

/**
 * Helpers of the in-reader video ad controllers: the play data of an ad, its download task and
 * the start of a playback's stats session.
 */
public final class AdConfig {

    private AdConfig() {
    }

    /** A new playback starts: its stats session begins now. */
    public static void applyPlaySource(NovelBaseVideoPlayer.Session session) {
        if (session != null) {
            session.update();
        }
    }

    /** What the player plays for this ad: its video, or nothing when the ad has none. */
    public static VideoSeries buildPlayData(AdDetail ad, String source) {
        if (ad == null || ad.videoInfo == null) {
            return null;
        }
        return new VideoSeries(ad.videoInfo.videoUrl);
    }

    /** The download task of the ad's app, as the download button shows it. */
    public static AdDownloadTask buildDownloadTask(String name, String iconUrl, String packageName,
            String appId, String downloadUrl, String source, String description) {
        AdBottomViewData data = new AdBottomViewData();
        data.name = name;
        data.title = name;
        data.logo = iconUrl;
        data.packageName = packageName;
        data.appId = appId;
        data.downloadUrl = downloadUrl;
        data.source = source;
        data.description = description;
        return new AdDownloadTask(data);
    }
}
