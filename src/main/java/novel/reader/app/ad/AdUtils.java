package novel.reader.app.ad;

import android.text.TextUtils;

import novel.reader.app.common.util.data.AdData;

/**
 * Helpers for the ad data a rendered item carries.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /** The video an item plays from its URL; null when there is no URL. */
    public static AdData.VideoInfo parseVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AdData.VideoInfo video = new AdData.VideoInfo();
        video.url = url;
        return video;
    }
}
