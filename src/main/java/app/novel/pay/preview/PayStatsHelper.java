/*
 * Static helpers that report pay-page statistics. Each report method fills a JSONObject with from,
 * type, page, source and usually value fields. It runs the JSON text through the stat sender's
 * translateValue and passes the output to the sender's UBC manager under a fixed event id such as
 * 1022 or 1146. The static from, channel, page name and extras fields are shared by all callers
 * and read at send time, so a report carries whatever values were last set.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ubc.StatEventSender;
import novel.shelf.guide.NovelHelper;

/**
 * 阅读器支付统计类
 */
public abstract class PayStatsHelper {

    /**
     * The source label sent as the from field by the chapterbuy and secondpage reports. setFrom
     * and getFrom both turn an empty value into "novel".
     */
    public static String from = "novel";
    /**
     * A page name kept with the stats state; reset clears it to an empty string.
     */
    public static String pageName = "";
    /**
     * The channel label that PayChapterOrderAction reads for its add_novel event. setChannel turns
     * an empty value into "novel", but reset leaves it empty.
     */
    public static String channel = "";
    /**
     * Extra key-value pairs. The map is created lazily by the first putExtra, so it stays null
     * until then.
     */
    public static Map<String, String> extras;

    /**
     * Sends an autopay event for the chapterbuy page under 1022, tagged with the current from
     * value.
     */
    public static void reportAutoPay(String type) {

        // A JSONException from put only prints a stack trace, and the object is then sent with
        // whatever fields were already set. The report methods below share this pattern.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "autopay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes through translateValue before sending. When getUbcManager returns
        // null, the event is dropped without any error.
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * Unlike the chapterbuy reports, this one hard-codes from as "novel" instead of reading the
     * from field.
     */
    public static void reportDiscountDetail(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", type);
            obj.put("page", "chapter_purchase");
            obj.put("source", "multi_purchase");
            obj.put("value", "discount_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * Uses the same yhpage value and event id 1146 as reportBuyYh, but for the secondpage page.
     */
    public static void reportSecondPageYh(String type) {


        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "secondpage");
            obj.put("source", "paynovel");
            obj.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1146", content);
        }

    }

    /**
     * The chapterbuy counterpart of reportSecondPageYh, also sent under 1146.
     */
    public static void reportBuyYh(String type) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1146", content);
        }

    }

    public static void reportMultiPurchase(String type, String value) {
        // An empty or null value returns before anything is built. For example, ("click", "")
        // sends nothing.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", type);
            obj.put("page", "chapter_purchase");
            obj.put("source", "multi_purchase");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * Has the same fields as reportMultiPurchase, but with no empty-value guard, and it goes under
     * 1146 instead of 1022.
     */
    public static void reportMultiPurchaseResult(String type, String value) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", type);
            obj.put("page", "chapter_purchase");
            obj.put("source", "multi_purchase");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1146", content);
        }


    }


    /**
     * Sends the cxnovel value for the chapterbuy page under 1022, with the current from value.
     */
    public static void reportCxNovel(String type) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "cxnovel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    public static void reportVipDiscountPopup(String type, String value) {
        // A bookshelf popup report that, like reportMultiPurchase, sends nothing when the value is
        // empty.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", type);
            obj.put("page", "bookshelf");
            obj.put("source", "vip_discount_popup");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * 统计购买页面
     */
    public static void reportBuyValue(String type, String value) {


        // Here the caller supplies both type and value; from is the current static value, and the
        // event id is 1022.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }


    }

    public static void reportBuyFailed(String type, String value) {


        // Builds the same chapterbuy payload as reportBuyValue but sends it under event 948
        // instead of 1022.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("948", content);
        }

    }

    public static void reportLogonShow() {


        // A fixed "show" event for the logon entry under 1146; reportLogonClick is the matching
        // "click" event.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", "show");
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1146", content);
        }

    }

    /**
     * 统计购买页面
     */
    public static void reportMultiPurchaseValue(String type, String value) {


        // Has the same payload and event id as reportMultiPurchase, except that an empty value is
        // still sent here.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", type);
            obj.put("page", "chapter_purchase");
            obj.put("source", "multi_purchase");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * 统计购买页面的 paychapters 事件
     *
     * @param type 操作动作
     */
    public static void reportPayChapters(String type) {

        // The value is fixed to paychapters; only the type varies, and from is the current static
        // value.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "paychapters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    /**
     * 统计 charge_half 来源的事件
     *
     * @param actionType 操作动作
     * @param pageValue 页面名称
     * @param value 输入值
     */
    public static void reportChargeHalf(String actionType, String pageValue, String value) {

        // The page comes from the caller here instead of being fixed, and from is always "novel".
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "novel");
            obj.put("type", actionType);
            obj.put("page", pageValue);
            obj.put("source", "charge_half");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }


    }


    public static void reportLogonClick() {

        // Differs from reportLogonShow only in its type, "click"; both use event 1146.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", "click");
            obj.put("page", "chapterbuy");
            obj.put("source", "paynovel");
            obj.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1146", content);
        }

    }

    public static void reportSecondPageValue(String type, String value) {


        // The secondpage counterpart of reportBuyValue, with caller-supplied type and value under
        // 1022.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("type", type);
            obj.put("page", "secondpage");
            obj.put("source", "paynovel");
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("1022", content);
        }

    }

    public static void reportPageSource(String page, String source, String type) {

        // This payload has no value field. Page, source and type come from the caller and are sent
        // under event 420.
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", from);
            obj.put("page", page);
            obj.put("source", source);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("420", content);
        }

    }

    public static void reportPageSourceWithValue(String page, String source, String type) {
        JSONObject obj = new JSONObject();
        try {
            // The current from value goes into the value field, while from is fixed as "novel".
            // For example, with from set to "shelf", the object holds value "shelf" and from
            // "novel".
            obj.put("value", from);
            obj.put("from", "novel");
            obj.put("page", page);
            obj.put("source", source);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getStatEventSender();
        String content = sender.translateValue(obj.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("420", content);
        }

    }


    public static void setFrom(String from) {
        // An empty or null argument becomes "novel", so this setter never leaves from empty.
        PayStatsHelper.from = TextUtils.isEmpty(from) ? "novel" : from;
    }

    public static void setChannel(String channel) {
        // Uses the same default as setFrom: setChannel(null) stores "novel", though a later reset
        // puts it back to "".
        PayStatsHelper.channel = TextUtils.isEmpty(channel) ? "novel" : channel;
    }

    public static String getFrom() {
        // Also falls back to "novel" on read, because the public field can be assigned directly
        // without setFrom's default.
        return TextUtils.isEmpty(from) ? "novel" : from;
    }

    public static String getExtra(String key) {
        // Returns null for an empty key, for any key before putExtra has created the map, and for
        // an unknown key.
        if (!TextUtils.isEmpty(key) && extras != null) {
            return extras.get(key);
        }
        return null;
    }

    public static void putExtra(String key, String value) {
        // Empty keys are dropped, which matches getExtra never looking them up.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The map is created on first use. A null value is stored as is, because HashMap allows
        // null values.
        if (extras == null) {
            extras = new HashMap<String, String>();
        }
        extras.put(key, value);
    }

    /** Starts a new reading session's stats: source, page and channel back to their defaults. */
    public static void reset() {
        from = "novel";
        pageName = "";
        channel = "";
    }

    /**
     * The channel a book was opened from, as its slog (JSON) names it: the page, else the
     * fromaction; empty for a slog that says neither or is no JSON.
     */
    public static String resolveChannel(String slog, String from) {
        try {
            // An empty slog returns "" before any JSON parsing is tried.
            if (TextUtils.isEmpty(slog)) {
                return "";
            }
            JSONObject json = new JSONObject(slog);
            String page = json.optString("page");
            // optString gives "" for a missing key. For example, {"page":"shelf"} gives "shelf",
            // {"fromaction":"push"} gives "push", and {} gives "".
            return !TextUtils.isEmpty(page) ? page : json.optString("fromaction");
        } catch (JSONException e) {
            return "";
        }
    }
}
