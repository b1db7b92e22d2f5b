/*
 * Builds stat payloads for novel screens and sends them. Most methods fill a JSONObject with from,
 * page, source and type, and sometimes value or an ext object. They pass its string through the
 * cache store's translateValue and hand the result to onEvent with event id "420", but only when
 * the store returns a UBC manager. A JSONException is printed and the partly filled object is
 * still sent. sendShelfSelected instead builds no JSON and reports through
 * NovelHelper.reportComeFromStat, while other values come from arguments and from static state in
 * AdConfig and PayStatsHelper.
 */
package app.novel.detail;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.ubc.StatEventSender;
import app.novel.pay.preview.PayStatsHelper;
import novel.sdk.app.report.AdConfig;
import novel.shelf.guide.NovelHelper;

public abstract class NovelUbcEvents {

    public static String feedSource = "feednovelna_top";

    public static void sendEventWithGid(String action, String page, String value, String gid) {
        JSONObject jSONObject = new JSONObject();
        try {
            // source is always written as an empty string here, and the gid goes inside ext.
            jSONObject.put("source", "");
            jSONObject.put("type", action);
            jSONObject.put("page", page);
            jSONObject.put("from", "novel");
            jSONObject.put("value", value);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("gid", gid);
            // Region is added to ext only for the "add_novel" action when AdConfig.region is
            // non-empty, giving ext {"gid":g,"region":r}; for any other action ext holds just the
            // gid.
            if ("add_novel".equals(action) && !TextUtils.isEmpty(AdConfig.region)) {
                jSONObject2.put("region", AdConfig.region);
            }
            jSONObject.put("ext", jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result of getCacheStore is used without a null check, so the store must be
        // available; only the manager is checked before sending.
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            // onEvent receives the translated string, not the raw JSON.
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendPageClick(String page, String source) {
        JSONObject jSONObject = new JSONObject();
        try {
            // from comes from PayStatsHelper rather than from an argument. Region is put
            // unconditionally, and since JSONObject.put with a null value removes the key, a null
            // region leaves ext empty.
            jSONObject.put("from", PayStatsHelper.getFrom());
            jSONObject.put("page", page);
            jSONObject.put("source", source);
            jSONObject.put("type", "click");
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("region", AdConfig.region);
            jSONObject.put("ext", jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendPageShow(String from, String source) {
        JSONObject jSONObject = new JSONObject();
        try {
            // A null or empty from falls back to "novel", and page is always novel_home.
            jSONObject.put("from", TextUtils.isEmpty(from) ? "novel" : from);
            jSONObject.put("page", "novel_home");
            jSONObject.put("source", source);
            jSONObject.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendShelfEvent(String action, String source) {
        JSONObject jSONObject = new JSONObject();
        try {
            // A null or empty source leaves the key out entirely instead of writing an empty
            // string.
            if (!TextUtils.isEmpty(source)) {
                jSONObject.put("source", source);
            }
            jSONObject.put("type", action);
            jSONObject.put("page", "shelf");
            jSONObject.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendAutoReadClick(String value) {
        String source;
        char c;
        // Switches on String.hashCode and then confirms with equals: "9" hashes to 57, and "11",
        // "12" and "13" hash to 1568, 1569 and 1570 ('1' * 31 + digit). A string whose hash
        // matches but whose content differs fails equals and gets 65535, the char form of -1.
        switch (value.hashCode()) {
            case 57:
                if (value.equals("9")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1568:
                if (value.equals("11")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1569:
                if (value.equals("12")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1570:
                if (value.equals("13")) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Only 9, 11, 12 and 13 send anything, with 11 and 12 both mapping to autospeed; every
        // other value, 65535 included, returns without an event, and a null value throws at
        // hashCode.
        switch (c) {
            case 0:
                source = "autostart";
                break;
            case 1:
            case 2:
                source = "autospeed";
                break;
            case 3:
                source = "autospeedvolume";
                break;
            default:
                return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "novel");
            // value carries PayStatsHelper.channel, not the method's argument.
            jSONObject.put("value", PayStatsHelper.channel);
            jSONObject.put("page", "reader");
            jSONObject.put("source", source);
            jSONObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendReaderError(String type) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "novel");
            jSONObject.put("page", "reader");
            // source is fixed, so only the type argument varies between reader errors.
            jSONObject.put("source", "7free_error");
            jSONObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendReaderTailClick() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "novel");
            // Same shape as sendCommentButtonClick; only the source differs.
            jSONObject.put("value", PayStatsHelper.channel);
            jSONObject.put("page", "reader");
            jSONObject.put("source", "readertail");
            jSONObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendCommentButtonClick() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "novel");
            jSONObject.put("value", PayStatsHelper.channel);
            jSONObject.put("page", "reader");
            jSONObject.put("source", "commentbutton");
            jSONObject.put("type", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendCouponReminder(String action, String source) {
        JSONObject jSONObject = new JSONObject();
        try {
            // There are no emptiness checks: a null source or action is dropped by JSONObject.put,
            // leaving that key absent.
            jSONObject.put("source", source);
            jSONObject.put("type", action);
            jSONObject.put("page", "coupon_reminder");
            jSONObject.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendH5StartShow() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Only page and type are set; unlike the other events, there is no from key.
            jSONObject.put("page", "h5start");
            jSONObject.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendNewUserTask(String action, String page, String value) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The value argument is stored under source, not under value. The payload is also
            // logged through NovelLog when debugEnabled is true.
            jSONObject.put("source", value);
            jSONObject.put("type", action);
            jSONObject.put("page", page);
            jSONObject.put("from", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelLog.logDebugWithTag("newUserTaskUbc", jSONObject.toString());
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendHomeShow(String from, int tabId) {
        JSONObject jSONObject = new JSONObject();
        String source = "novel_shelf";
        if (TextUtils.isEmpty(from)) {
            from = "novel";
        }
        // Tab ids 1001 to 1004 pick a source and any other id keeps novel_shelf; for example, 1003
        // gives novel_top and 7 gives novel_shelf.
        switch (tabId) {
            case 1001: source = "novel_boy"; break;
            case 1002: source = "novel_girl"; break;
            case 1003: source = "novel_top"; break;
            case 1004: source = "novel_category"; break;
        }
        try {
            jSONObject.put("from", from);
            jSONObject.put("page", "novel_home");
            jSONObject.put("source", source);
            jSONObject.put("type", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender inst = NovelHelper.getCacheStore();
        String jSONObjectStr = inst.translateValue(jSONObject.toString());
        if (inst.getUbcManager() != null) {
            inst.getUbcManager().onEvent("420", jSONObjectStr);
        }
    }

    public static void sendShelfSelected(String from, int tabId) {
        // Nothing goes through UBC here. The default source is recommend instead of novel_shelf,
        // and the tab-id mapping is the same as in sendHomeShow.
        String source = "recommend";
        if (TextUtils.isEmpty(from)) {
            from = "novel";
        }
        switch (tabId) {
            case 1001: source = "novel_boy"; break;
            case 1002: source = "novel_girl"; break;
            case 1003: source = "novel_top"; break;
            case 1004: source = "novel_category"; break;
        }
        NovelHelper.reportComeFromStat(from, "click", "shelf_selected", source, null, null, null);
    }
}
