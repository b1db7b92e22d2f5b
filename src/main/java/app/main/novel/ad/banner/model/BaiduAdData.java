package app.main.novel.ad.banner.model;

import org.json.JSONObject;

/**
 * A banner of the host's own promotions: a picture opening a page.
 */
public class BaiduAdData extends ImageAdData {
    public BaiduAdData(JSONObject item) {
        super(item);
    }
}
