/*
 * Static helpers shared by the adapters and loaders. They pull the request id and extra info out
 * of whichever SDK ad object is passed in, and decide whether and how to preload a draw ad's
 * custom video. Extraction tests three SDK types in a fixed order; any other object yields no map.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.sdk.dp.core.vod.VodInitializer;
import com.bytedance.sdk.dp.proguard.adcore.ExtraInfoUtils;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.CryptoUtils;

import java.util.Map;

class AdHelper {

    /**
     * Returns "" for null input, for an unrecognised type, or when the SDK gives no map. If the
     * map lacks "request_id", String.valueOf on the null entry yields the text "null", not "".
     */
    public static String getRequestId(Object tt) {
        if (tt == null) {
            return "";
        }
        Map<String, Object> extraInfo = null;
        if (tt instanceof TTNtExpressObject) {
            extraInfo = ((TTNtExpressObject) tt).getMediaExtraInfo();
        } else if (tt instanceof TTVfObject) {
            extraInfo = ((TTVfObject) tt).getMediaExtraInfo();
        } else if (tt instanceof TTRdVideoObject) {
            extraInfo = ((TTRdVideoObject) tt).getMediaExtraInfo();
        }
        if (extraInfo == null) {
            return "";
        }
        return String.valueOf(extraInfo.get("request_id"));
    }

    /**
     * Null input returns null directly; otherwise the map found, possibly null for an unrecognised
     * type, goes through ExtraInfoUtils.toParams.
     */
    public static Map<String, Object> getExtraInfo(Object tt) {
        if (tt == null) {
            return null;
        }
        Map<String, Object> extraInfo = null;
        if (tt instanceof TTNtExpressObject) {
            extraInfo = ((TTNtExpressObject) tt).getMediaExtraInfo();
        } else if (tt instanceof TTVfObject) {
            extraInfo = ((TTVfObject) tt).getMediaExtraInfo();
        } else if (tt instanceof TTRdVideoObject) {
            extraInfo = ((TTRdVideoObject) tt).getMediaExtraInfo();
        }
        return ExtraInfoUtils.toParams(extraInfo);
    }

    /**
     * Preloading needs both a non-empty custom video URL and preload mode in the feed config. The
     * URL is checked first, so the config is only consulted for ads that actually carry a video.
     */
    public static boolean isVideoPreloadEnabled(TTDrawVfObject drawAd) {
        if (TextUtils.isEmpty(getVideoUrl(drawAd))) {
            return false;
        }
        return FeedConfig.getInstance().isPreloadMode();
    }

    public static void preloadVideo(TTDrawVfObject drawAd) {
        String videoUrl = getVideoUrl(drawAd);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The MD5 hex of the URL is passed as the key, and 800 * 1024 = 819,200 is passed as the
        // last argument to preload.
        VodInitializer.preload(CryptoUtils.md5Hex(videoUrl), null, videoUrl, 800 * 1024);
    }

    /**
     * Returns null when either the ad or its custom video is null, so callers must treat null and
     * empty alike, as both methods above do with TextUtils.isEmpty.
     */
    public static String getVideoUrl(TTDrawVfObject drawAd) {
        if (drawAd != null && drawAd.getCustomVideo() != null) {
            return drawAd.getCustomVideo().getVideoUrl();
        }
        return null;
    }
}
