/*
 * Builds one banner ad from its JSON item with org.json's opt getters, so a missing key gives an
 * empty string, zero or null instead of an error. The URL arrays become lists, the video and
 * source objects become nested holders only when present, and the source's app_info is mapped to
 * AppInfo with Gson. AdData.parse calls this for "afd" items and sets the shared fields
 * afterwards.
 */
package app.main.novel.ad.banner.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

import app.info.AppInfo;

/**
 * An ad of the banner rotation: its style picks the banner view; it may carry a video and the
 * app it offers.
 */
public class BannerAdData extends AdData {

    /** The banner's video: its poster and the command that opens it. */
    public static class Video {
        public String posterImage;
        public String videoCmd;
    }

    public String style;
    public String adId;
    public String adName;
    /** The ad's own report text. */
    public String adExtra;
    public String title;
    public String desc;
    public String imageUrl;
    /** The app's icon. */
    public String image;
    public List<String> clickUrl;
    /**
     * Filled from the item's show_urls array.
     */
    public List<String> slotIndex;
    public int slotKey;
    public String altSchemeUrl;
    public Video video;
    public AdSourceInfo sourceInfo;

    public BannerAdData(JSONObject item) {
        style = item.optString("style");
        adId = item.optString("id");
        adName = item.optString("name");
        adExtra = item.optString("extra");
        title = item.optString("title");
        desc = item.optString("desc");
        // The item's image key fills imageUrl while its icon key fills image.
        imageUrl = item.optString("image");
        image = item.optString("icon");
        clickUrl = strings(item.optJSONArray("click_urls"));
        slotIndex = strings(item.optJSONArray("show_urls"));
        slotKey = item.optInt("position");
        altSchemeUrl = item.optString("scheme");
        JSONObject v = item.optJSONObject("video");
        if (v != null) {
            video = new Video();
            video.posterImage = v.optString("poster");
            video.videoCmd = v.optString("cmd");
        }
        JSONObject source = item.optJSONObject("source");
        if (source != null) {
            sourceInfo = new AdSourceInfo();
            sourceInfo.sourceName = source.optString("name");
            sourceInfo.sourceId = source.optString("id");
            JSONObject app = source.optJSONObject("app_info");
            if (app != null) {
                try {
                    // A Gson failure leaves infoData null and keeps the rest of the ad.
                    sourceInfo.infoData = new Gson().fromJson(app.toString(), AppInfo.class);
                } catch (Exception e) {
                    sourceInfo.infoData = null;
                }
            }
        }
    }

    /**
     * Never returns null: a missing array gives an empty list, and optString turns a non-string
     * element into text, so 5 becomes "5".
     */
    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
