/*
 * Builds an AdAuthConfig from a JSON object. Ints missing from the object read as 0, and the
 * cms_banner object is handed to DayNightStyle.fromJson. parseConfig never sets disabled, so a
 * parsed config keeps it false.
 */
package ad.data.bean;

import org.json.JSONObject;

public class AdAuthConfig {

    public int showEntry;
    public int showToast;
    public String ruleDoc;
    public String noAdAuthPic;
    public String noAdAuthPicNight;

    public int remindTime;
    public int showFreq;
    public int showTimes;

    public boolean disabled;
    public DayNightStyle cmsBanner;

    /**
     * Returns null only for a null object. Any key may be absent without an error.
     */
    public static AdAuthConfig parseConfig(JSONObject object) {
        if (object == null) {
            return null;
        }
        AdAuthConfig config = new AdAuthConfig();
        config.showEntry = object.optInt("show_entry");
        config.showToast = object.optInt("show_toast");
        object.optString("entry_doc");
        object.optString("toast_doc");
        object.optString("buy_doc");
        config.ruleDoc = object.optString("rule_doc");
        config.remindTime = object.optInt("remind_time");
        config.noAdAuthPic = object.optString("no_adauth_pic");
        config.noAdAuthPicNight = object.optString("no_adauth_pic_night");
        config.showFreq = object.optInt("show_freq");
        config.showTimes = object.optInt("show_times");
        // optJSONObject yields null when cms_banner is absent or is not a nested object, and that
        // null is what reaches DayNightStyle.fromJson.
        config.cmsBanner = DayNightStyle.fromJson(object.optJSONObject("cms_banner"));
        return config;
    }
}
