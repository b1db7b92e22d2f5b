package app.main.novel.ad.banner.model;

import org.json.JSONObject;

/**
 * An operation banner with a picture and a line of text, opening a page.
 */
public class ImageTextAdData extends ImageAdData {
    public String desc;

    public ImageTextAdData(JSONObject item) {
        super(item);
        desc = item.optString("desc");
    }
}
