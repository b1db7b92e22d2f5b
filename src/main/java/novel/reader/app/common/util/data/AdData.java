package novel.reader.app.common.util.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import novel.reader.app.ad.remote.model.AdImage;

/**
 * Parts of an ad creative's content as the ad server sends them: texts and images, monitor URLs,
 * video; and the holder a rendered item keeps them in.
 */
public class AdData {

    /** Texts and images of a creative. */
    public static class BaseInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("button_text")
        public String buttonText;
        @SerializedName("source")
        public String source;
        @SerializedName("label")
        public String label;
        @SerializedName("label_color")
        public String labelColor;
        @SerializedName("images")
        public List<AdImage> images;
    }

    /** One pair of monitor URLs, pinged when the ad is shown and when it is clicked. */
    public static class TrackUrl {
        @SerializedName("show_url")
        public String showUrl;
        @SerializedName("click_url")
        public String clickUrl;
    }

    /** The creative's video; orientation 2 is portrait. */
    public static class VideoInfo {
        @SerializedName("url")
        public String url;
        @SerializedName("orientation")
        public int orientation;
        @SerializedName("duration")
        public int duration;
    }

    /** The content parts a rendered ad item keeps (shared with the parsed content, not copied). */
    public static class Holder {
        public BaseInfo baseInfo;
        public List<TrackUrl> trackUrls;
        public AdLayout layout;
        public VideoInfo videoInfo;
    }
}
