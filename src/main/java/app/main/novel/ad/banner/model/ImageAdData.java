package app.main.novel.ad.banner.model;

import org.json.JSONObject;

/**
 * An operation banner that is one picture opening a page.
 */
public class ImageAdData extends AdData {
    public String imageUrl;
    public String targetUrl;

    public ImageAdData(JSONObject item) {
        imageUrl = item.optString("image");
        targetUrl = item.optString("url");
    }
}
