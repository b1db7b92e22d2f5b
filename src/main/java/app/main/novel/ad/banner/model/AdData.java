package app.main.novel.ad.banner.model;

import org.json.JSONObject;

/**
 * One entry of the reader's bottom banner rotation: its type ("afd" ad, "banner_pic",
 * "banner_pic_text", "banner_baidu" operation banners), whether it is an ad or an operation
 * ("ad" / other) and how long (seconds) it stays before the next one.
 */
public class AdData {
    public String type;
    public String kind;
    /** Shown even when an installed-app reminder is waiting. */
    public boolean forceAd;
    public long adDelay;
    public long defaultDelay;
    public long retargetDelay;

    /** The entry for one item of the banner answer, or null for a type the rotation has no view for. */
    public static AdData parse(JSONObject item) {
        if (item == null) {
            return null;
        }
        String type = item.optString("type");
        AdData data;
        switch (type) {
            case "afd":
                data = new BannerAdData(item);
                break;
            case "banner_pic":
                data = new ImageAdData(item);
                break;
            case "banner_pic_text":
                data = new ImageTextAdData(item);
                break;
            case "banner_baidu":
                data = new BaiduAdData(item);
                break;
            default:
                return null;
        }
        data.type = type;
        data.kind = item.optString("kind", "afd".equals(type) ? "ad" : "operation");
        data.forceAd = item.optInt("force_ad") == 1;
        data.adDelay = item.optLong("ad_delay", 30);
        data.defaultDelay = item.optLong("default_delay", 30);
        data.retargetDelay = item.optLong("retarget_delay", 30);
        return data;
    }
}
