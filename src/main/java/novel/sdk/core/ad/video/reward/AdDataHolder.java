package novel.sdk.core.ad.video.reward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.info.AppInfo;

/**
 * The parts of a reward (encourage) video ad's "content" object: what is shown (detail), the
 * creative (material), the video and the app or landing data (extra).
 */
public class AdDataHolder implements Serializable {
    /** The reward ad to play, handed to the reward video page (its "novel_ad_video_info" extra). */
    public AdResponse response;


    /** The shown texts and images of the ad. */
    public static class Detail implements Serializable {
        public String title;
        public String desc;
        public String iconUrl;
        public String buttonText;
        public float rating;
        public int commentCount;
        public String backgroundUrl;
        /** "check" opens the landing page, "download" downloads the app. */
        public String actionType;

        public Detail(JSONObject json) {
            title = json.optString("title");
            desc = json.optString("desc");
            iconUrl = json.optString("icon");
            buttonText = json.optString("button_text");
            rating = (float) json.optDouble("rating", 0);
            commentCount = json.optInt("comment_count");
            backgroundUrl = json.optString("background");
            actionType = json.optString("action_type");
        }
    }

    /** The creative file of the ad. */
    public static class Material implements Serializable {
        public String type;
        public String url;
        public String id;
        public String md5;
        public String format;

        public Material(JSONObject json) {
            type = json.optString("type");
            url = json.optString("url");
            id = json.optString("id");
            md5 = json.optString("md5");
            format = json.optString("format");
        }
    }

    /** The ad's video; orientation 2 is vertical. */
    public static class VideoInfo implements Serializable {
        public String videoUrl;
        /** In seconds. */
        public int duration;
        public int orientation;

        public VideoInfo(JSONObject json) {
            videoUrl = json.optString("video_url");
            duration = json.optInt("duration");
            orientation = json.optInt("orientation");
        }
    }

    /** The app or landing data of the ad and its reward and tracking data. */
    public static class Extra implements Serializable {
        public String apkName;
        public String appName;
        public String version;
        public String packageName;
        public String downloadUrl;
        public String jumpUrl;
        public String desc;
        public AppInfo appInfo;
        /** The reward's own data, passed back in the reward reports. */
        public String rewardExt;
        public String extraInfo;
        public List<String> startUrls;
        public List<String> endUrls;

        public Extra(JSONObject json) {
            apkName = json.optString("apk_name");
            appName = json.optString("app_name");
            version = json.optString("version");
            packageName = json.optString("package_name");
            downloadUrl = json.optString("download_url");
            jumpUrl = json.optString("jump_url");
            desc = json.optString("desc");
            rewardExt = json.optString("reward_ext");
            extraInfo = json.optString("extra_info");
            startUrls = strings(json.optJSONArray("start_urls"));
            endUrls = strings(json.optJSONArray("end_urls"));
        }
    }

    /** One material's "content" object; a part that is missing stays null. */
    public static class AdContent implements Serializable {
        public Detail detail;
        public Material material;
        public VideoInfo videoInfo;
        public Extra extra;

        public AdContent(JSONObject json) {
            JSONObject part = json.optJSONObject("detail");
            detail = part == null ? null : new Detail(part);
            part = json.optJSONObject("material");
            material = part == null ? null : new Material(part);
            part = json.optJSONObject("video_info");
            videoInfo = part == null ? null : new VideoInfo(part);
            part = json.optJSONObject("extra");
            extra = part == null ? null : new Extra(part);
        }
    }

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
