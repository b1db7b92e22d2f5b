/*
 * Reads a VIP banner's text, button label, status, command and remaining time from a JSON object.
 * A null object leaves every field at its default, and any exception is logged instead of thrown.
 */
package ad.data.bean;

import org.json.JSONObject;

import app.novel.detail.NovelLog;

public class VipBanner {
    public String bannerText;

    public String bannerBtn;

    public int status;

    public String cmd;

    public long remainTime;

    public VipBanner(JSONObject object) {
        if (object != null) {
            try {
                bannerText = object.optString("banner_text");
                bannerBtn = object.optString("banner_btn");
                status = object.optInt("status");
                cmd = object.optString("cmd");
                object.optLong("vip_end_time");
                remainTime = object.optLong("remainTime");
            } catch (Exception e) {
                NovelLog.logException(e);
            }
        }
    }

}
