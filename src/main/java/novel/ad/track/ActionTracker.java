package novel.ad.track;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import android.text.TextUtils;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;

/**
 * Ad action tracking: show, click and stay-time events of an ad (statistics event "819" with the
 * place, the tapped part and the ad's own report text), and the ad's monitor URLs, pinged in the
 * background.
 */
public final class ActionTracker {

    private ActionTracker() {
    }

    public static void reportShow(AdEntrance entrance, AdClickArea area, String extra) {
        send("show", entrance, area, extra, -1);
    }

    public static void reportShow(AdEntrance entrance, String extra) {
        send("show", entrance, null, extra, -1);
    }

    public static void reportClick(AdEntrance entrance, AdClickArea area, String extra) {
        send("click", entrance, area, extra, -1);
    }

    /** The time (ms) the ad was looked at before the tap. */
    public static void reportDuration(AdEntrance entrance, AdClickArea area, String extra, long millis) {
        send("duration", entrance, area, extra, millis);
    }

    public static void trackShow(AdEntrance entrance, AdClickArea area, String extra) {
        reportShow(entrance, area, extra);
    }

    public static void trackClick(AdEntrance entrance, AdClickArea area, String extra) {
        reportClick(entrance, area, extra);
    }

    public static void trackClick(AdClickArea area, String extra) {
        reportClick(AdEntrance.NOVELDETAIL, area, extra);
    }

    public static void trackDuration(AdEntrance entrance, AdClickArea area, String extra, long millis) {
        reportDuration(entrance, area, extra, millis);
    }

    public static void track(AdEntrance entrance) {
        send("show", entrance, null, null, -1);
    }

    public static void track(AdEntrance entrance, String extra) {
        send("show", entrance, null, extra, -1);
    }

    /** An ad that could not be shown in its style (the style is the report's action). */
    public static void track(String extra, String style) {
        send(style, null, null, extra, -1);
    }

    public static void track(String extra) {
        send("show", null, null, extra, -1);
    }

    /** An ad's own report text for an action ("show", "click"...). */
    public static void report(String extra, String action) {
        send(action, null, null, extra, -1);
    }

    public static void reportTrackUrls(List<String> urls) {
        trackUrls(urls);
    }

    public static void trackClickUrls(List<String> urls) {
        trackUrls(urls);
    }

    /** Pings each non-empty monitor URL once, in the background; answers are not read. */
    public static void trackUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            NovelHelper.postTask(new Runnable() {
                @Override
                public void run() {
                    ping(url);
                }
            }, "ad_track_url", 3);
        }
    }

    static void ping(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
        } catch (Exception e) {
            // A failed ping is not retried.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void send(String type, AdEntrance entrance, AdClickArea area, String extra, long millis) {
        HashMap<String, String> ext = new HashMap<>();
        if (area != null) {
            ext.put("area", area.areaName);
        }
        if (millis >= 0) {
            ext.put("duration", String.valueOf(millis));
        }
        NovelHelper.reportStatWithExt("819", type, entrance == null ? null : entrance.value, "ad_track", null,
                extra, ext);
    }
}
