package novel.sdk.core.ad.video.reward;

import java.io.Serializable;
import java.util.List;

import app.info.AppInfo;

/**
 * A reward (encourage) video ad as the reward video screen plays it, built from the first
 * material of a reward ad answer. adType tells where the reward was asked for (2000 ... 7000).
 */
public class AdResponse implements Serializable {
    public int adType;
    /** The scene that asked for this reward video (e.g. 6000/7000 for the speech rewards). */
    public int invokeSource;
    public String adId;
    public String tplName;
    public String style;
    public int timeout;
    public String posId;
    public String sourceId;
    public AdDataHolder.Detail detail;
    public String title;
    public String desc;
    public String materialType;
    public String materialUrl;
    public String materialId;
    public String materialMd5;
    public String materialFormat;
    public String videoUrl;
    public int videoDuration;
    public AdDataHolder.VideoInfo videoInfo;
    public String jumpUrl;
    public String linkUrl;
    public String schemeUrl;
    public String deeplinkCmd;
    public String extraValue;
    public String apkName;
    public String appName;
    public String version;
    public String packageName;
    public String downloadUrl;
    public AppInfo appInfo;
    public String rewardExt;
    public String extraInfo;
    public String iconUrl;
    public String backgroundUrl;
    public String buttonText;
    public String actionType;
    public float rating;
    public int commentCount;
    public List<String> startUrls;
    public List<String> endUrls;

    /** Takes the video and what the screen shows from the content; parts it lacks leave the fields as they are. */
    public void applySettings(AdDataHolder.AdContent content) {
        if (content == null) {
            return;
        }
        if (content.videoInfo != null) {
            videoInfo = content.videoInfo;
        }
        AdDataHolder.Detail d = content.detail;
        if (d != null) {
            iconUrl = d.iconUrl;
            backgroundUrl = d.backgroundUrl;
            buttonText = d.buttonText;
            actionType = d.actionType;
            rating = d.rating;
            commentCount = d.commentCount;
        }
        AdDataHolder.Extra e = content.extra;
        if (e != null) {
            rewardExt = e.rewardExt;
            extraInfo = e.extraInfo;
            startUrls = e.startUrls;
            endUrls = e.endUrls;
        }
    }
}
