/*
 * Requests the discount offer for buying chapters of a book and parses the reply into a BuyInfo.
 * It sends the same keys as the plain chapter purchase request, plus only_need_discount and the
 * chapter count. The reply is read from novel, then buy, then data. The discount and tag_info
 * texts are handed to BuyInfo's own parsers.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.BuyInfo;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;
import app.util.text.builder.TextBuilder;

public class BuyDiscountTask extends AdRequest<BuyInfo> implements Request {
    public long bookId;
    public int autoBuy;
    public String source;
    public String chapterId;
    public int chapterCount;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // Returns null when the context, its JSON or any level of the novel, buy, data path is
        // absent.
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
        BuyInfo result;
        try {
            result = new BuyInfo();
            result.maxBeans = data.optInt("chapter_info");
            // discount and tag_info are passed as raw strings, empty when the key is missing, to
            // BuyInfo's parsers.
            result.detail = BuyInfo.parseDetail(data.optString("discount"));
            result.tag = BuyInfo.parseTag(data.optString("tag_info"));
            result.saveText = data.optString("save_money_text");
            result.buttonText = data.optString("buy_btn_text");
            data.optInt("bean_count");
            result.freeBeans = data.optInt("need_pay_charge_beans");
            result.chargeBeans = data.optInt("affordable");
            result.bonusBeans = data.optInt("short_of_beans");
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
            // only_need_discount asks for the discount data alone, and chapter_info carries how
            // many chapters the offer covers.
            json.put("only_need_discount", 1);
            json.put("chapter_info", chapterCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public BuyDiscountTask(long bookId, String chapterId, String source, int autoBuy, int chapterCount) {
        super("buy", RequestType.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = source;
        this.autoBuy = autoBuy;
        this.chapterCount = chapterCount;
        // This runs after super so that it extends the url the parent set.
        url = TextBuilder.join(new StringBuilder(), url, "&tojsondata=1");
    }

    @Override
    public Request<BuyInfo> asRequest() {
        return this;
    }
}
