/*
 * Builds a chapter purchase request and reads its reply. The constructor fixes the "buy" endpoint
 * and adds the tojsondata flag to the URL. buildParams packs the book, chapter, auto-buy flag and
 * source into one JSON string, sent as the single "data" parameter. parseResponse walks novel,
 * then buy, then data in the reply JSON to fill a BuyChapterInfo.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.BuyChapterInfo;
import ad.data.bean.VipBanner;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;
import app.util.text.builder.TextBuilder;

public class BuyChapterListTask extends AdRequest<BuyChapterInfo> implements Request {
    /**
     * These fields are public and mutable, and buildParams reads them each time it runs, so
     * changes made after construction reach the request.
     */
    public long bookId;
    public int autoBuy;
    public String source;
    public String chapterId;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // Returns null, not an empty bean, when the context, its JSON or any of the novel, buy and
        // data objects is absent.
        if (requestContext == null)
            return null;
        JSONObject json = requestContext.json;
        if (json == null)
            return null;

        JSONObject novel = json.optJSONObject("novel");
        if (novel == null)
            return null;

        JSONObject buy = novel.optJSONObject("buy");
        if (buy == null)
            return null;

        JSONObject data = buy.optJSONObject("data");
        if (data == null)
            return null;
        BuyChapterInfo result;
        try {
            result = new BuyChapterInfo();
            ArrayList<BuyChapterInfo.ChapterItem> list = null;
            // chapter_detail carries JSON inside a string, so it is parsed a second time.
            // optString gives an empty string for a missing key, which skips the parse and leaves
            // chapters null.
            String detail = data.optString("chapter_detail");
            if (!TextUtils.isEmpty(detail)) {
                try {
                    JSONObject object = new JSONObject(detail);
                    JSONArray array = object.optJSONArray("detail");
                    // An empty or missing detail array also leaves the list null rather than
                    // empty. Entries that are not objects are dropped, so three entries with one a
                    // number give two items.
                    if (array != null && array.length() > 0) {
                        list = new ArrayList<BuyChapterInfo.ChapterItem>();
                        for (int i = 0, len = array.length(); i < len; i++) {
                            JSONObject i1 = array.optJSONObject(i);
                            if (i1 != null) {
                                list.add(new BuyChapterInfo.ChapterItem(i1.toString()));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            result.chapters = list;
            // Missing keys give 0 or an empty string through optInt and optString rather than an
            // exception.
            result.status = data.optInt("remain_chapter_count");
            data.optInt("max_pay_chapter_count");
            result.totalChapters = data.optInt("charge_beans");
            data.optInt("bean_balance");
            result.title = data.optString("need_pay_text");
            result.message = data.optString("cashback_icon_doc");
            JSONObject banner = data.optJSONObject("membershipplusbanner");
            // The banner is optional, and without an object under membershipplusbanner vipBanner
            // is null.
            result.vipBanner = banner != null ? new VipBanner(banner) : null;
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        final JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("cid", chapterId);
            json.put("autobuy", autoBuy);
            json.put("source", source);
            json.put("fromaction", "novel");
            json.put("format", "android_json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public BuyChapterListTask(long gid, String cid, String source, int autoBuy) {
        super("buy", RequestType.BUY);
        bookId = gid;
        chapterId = cid;
        this.source = source;
        this.autoBuy = autoBuy;
        // The flag is appended to the url set by the parent constructor, so this must run after
        // the super call.
        url = TextBuilder.join(new StringBuilder(), url, "&tojsondata=1");
    }

    @Override
    public Request<BuyChapterInfo> asRequest() {
        return this;
    }
}
