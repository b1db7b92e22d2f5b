package core.core.novel.novel;

import android.content.Context;
import android.text.TextUtils;

import core.core.novel.lib.player.core.VideoSeries;

import app.novel.reader.NovelAdUtils;
import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.sdk.app.stat.ad.model.AdPageType;
import novel.sdk.core.ad.video.reward.AdDataHolder;

/**
 * Statistics of the reward (incentive) video ads: the ad log of show, click and close events and
 * the report keys of the reward video page.
 */
public final class NovelAdStatistic {

    private NovelAdStatistic() {
    }

    /** The "from" of a reward video report; the same rule as the reader's ad reports. */
    public static String getUbcFrom(boolean isLegal) {
        return AdReport.getFrom(isLegal);
    }

    /**
     * The page id of a reward video report by the entrance that opened it: 913 chapter unlock
     * (1000), 1086 reader ad (2000), 1313 sign-in reward (3000), 1429 speech rewards (4000-7000).
     */
    public static String getUbcPage(int scene) {
        switch (scene) {
            case 1000:
                return "913";
            case 2000:
                return "1086";
            case 3000:
                return "1313";
            case 4000:
            case 5000:
            case 6000:
            case 7000:
                return "1429";
            default:
                return "";
        }
    }

    /** The series a player plays for an ad's video; null when the ad has no video url. */
    public static VideoSeries createVideoSeries(AdDataHolder.VideoInfo videoInfo) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.videoUrl)) {
            return null;
        }
        return new VideoSeries(videoInfo.videoUrl);
    }

    public static void reportAdEvent(Context context, AdEventType event, AdPageType pageType, String extraParam) {
        NovelAdUtils.logAdEventDeprecated(event, null, null, null, null, pageType == null ? null : pageType.value, extraParam, null);
    }

    public static void reportAdClick(Context context, AdPageType pageType, AdClickArea area, String extraParam) {
        NovelAdUtils.logAdEventDeprecated(AdEventType.CLICK, null, area, null, null, pageType == null ? null : pageType.value, extraParam, null);
    }

    /** The close of a reward video, with the position (ms) the video had reached. */
    public static void reportAdClose(Context context, AdPageType pageType, String position, String extraParam) {
        NovelAdUtils.logAdEventDeprecated(AdEventType.DISCARD, null, null, null, position, pageType == null ? null : pageType.value, extraParam, null);
    }
}
