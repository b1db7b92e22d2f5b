/*
 * Builds the order request. Every constructor value, plus fixed fromaction "novel" and format
 * "json", goes into one JSON text that is sent as the "data" parameter. Parsing is left to
 * NovelBuyResult.parseBuy, which reads the whole reply JSON from the RequestContext rather than
 * from its item list.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.NovelBuyResult;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Places a purchase order ("buy" request) for a book from a chapter on, or for removing ads
 * (buy type 5); the reply is the order with its status ("1" means pay next).
 */
public class BuyTask extends AdRequest<NovelBuyResult> implements Request {
    public final long gid;
    public final String chapterId;
    public final String source;
    public final String event;
    public final String triggerSource;
    public final int autoBuy;
    /** 0 for chapters; 5 for removing ads. */
    public final int buyType;

    /**
     * Form used for chapter purchases; it passes buyType 0.
     */
    public BuyTask(long gid, String chapterId, String source, String event, String triggerSource, int autoBuy) {
        this(gid, chapterId, source, event, triggerSource, autoBuy, 0);
    }

    public BuyTask(long gid, String chapterId, String source, String event, String triggerSource, int autoBuy,
                   int buyType) {
        super("buy", RequestType.BUY);
        this.gid = gid;
        this.chapterId = chapterId;
        this.source = source;
        this.event = event;
        this.triggerSource = triggerSource;
        this.autoBuy = autoBuy;
        this.buyType = buyType;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        // Unlike the other tasks here, this reads context.json instead of data.items, and a null
        // context gives null.
        return context == null ? null : NovelBuyResult.parseBuy(context.json);
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            // A null chapterId, source, event or triggerSource leaves that key out, because
            // JSONObject.put removes a key when its value is null.
            json.put("cid", chapterId);
            json.put("source", source);
            json.put("event", event);
            json.put("trigger_source", triggerSource);
            json.put("autobuy", autoBuy);
            // buy_type is always sent, so chapter orders carry 0 explicitly.
            json.put("buy_type", buyType);
            json.put("fromaction", "novel");
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values.add(new KeyValue<String>("data", json.toString()));
        return values;
    }

    @Override
    public Request<NovelBuyResult> asRequest() {
        return this;
    }
}
