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
}
