package novel.reader.app.ad.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * One image of an ad creative.
 */
public class AdImage {
    @SerializedName("url")
    public String url;
}
