/*
 * Builds and parses a request that buys a novel chapter. The constructor stores the book id,
 * chapter id, source, type, chapter info and auto-buy flag. buildParams packs them with fixed
 * values into one JSON string sent under the single "data" parameter. parseResponse turns the
 * reply into a NovelBuyResult.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.NovelBuyResult;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyNovelTask extends AdRequest<NovelBuyResult> implements Request {



    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData responseData) {
        // A null context yields null before its json field is read.
        if (requestContext == null) {
            return null;
        }
        // The result is parsed from the context's json; responseData is not read here.
        return NovelBuyResult.parseBuy(requestContext.json);
    }

    public long gid;
    public String chapterId;
    public String source;
    public String type;
    public int autoBuy;    // 是否自动购买下一章
    public int chapterInfo;

    public BuyNovelTask(long gid, String chapterId, String source,
                        String type, int chapterInfo, int autoBuy) {
        // "buy" and RequestType.BUY are passed to the base request.
        super("buy", RequestType.BUY);
        this.gid = gid;
        this.chapterId = chapterId;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        // Capacity 1 because exactly one parameter, "data", is added.
        List<KeyValue<?>> mValues = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("gid", gid);
            jsonObj.put("cid", chapterId);
            jsonObj.put("autobuy", autoBuy);
            jsonObj.put("source", source);
            // fromaction, isajax and format are fixed values sent with every buy.
            jsonObj.put("fromaction", "novel");
            jsonObj.put("isajax", 1);
            jsonObj.put("type", type);
            jsonObj.put("chapter_info", chapterInfo);
            jsonObj.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObj.toString();
        mValues.add(new KeyValue<>("data", data));
        return mValues;
    }


    @Override
    public Request<NovelBuyResult> asRequest() {
        // The task is itself the request, so it returns itself.
        return this;
    }
}
