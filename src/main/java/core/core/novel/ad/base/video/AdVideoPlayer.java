package core.core.novel.ad.base.video;

import android.app.Activity;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * The player of the reward (incentive) video ads, opened on the ad's activity.
 */
public class AdVideoPlayer extends NovelBaseVideoPlayer {
    public AdResponse adData;
    /** The page callback told of the reward when the video has been watched. */
    public String callback;
    public String ubcValue;

    public AdVideoPlayer(Activity activity) {
        super(activity);
    }

    public void setAdData(AdResponse adData) {
        this.adData = adData;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setUbcValue(String ubcValue) {
        this.ubcValue = ubcValue;
    }

    /** The page the video plays in; told of the video's end to show its tail card. */
    public android.view.View adVideoView;
    /** 1 fills a vertical video to the view's height; 0 keeps the default fit. */
    public int scaleType;

    public void setAdVideoView(android.view.View view) {
        this.adVideoView = view;
    }

    /** Whether the video goes on by itself when the page comes back (resume()). */
    public void setAutoPlay(boolean autoPlay) {
        setCanResume(autoPlay);
    }

    public void setVideoScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /** The video to play, from the ad's video info; a missing address leaves nothing to play. */
    public void setVideo(novel.sdk.core.ad.video.reward.AdDataHolder.VideoInfo info) {
        setVideoSeries(info == null || info.videoUrl == null || info.videoUrl.isEmpty()
                ? null : new core.core.novel.lib.player.core.VideoSeries(info.videoUrl));
    }
}
