/*
 * Checks how an order ended. buildParams sends the order id, the source and type "result" as the
 * JSON "data" parameter. parseResponse takes the status from the nested "data" object of the first
 * reply item and returns it in a ChapterName's text field.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.ChapterName;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Asks how a paid order ended ("buy" request with the order id); the reply's status code comes
 * back as the result's text.
 */
public class BuyResultTask extends AdRequest<ChapterName> implements Request {
    public final String orderId;
    public final String source;

    public BuyResultTask(String orderId, String source) {
        super("buy", RequestType.BUY);
        this.orderId = orderId;
        this.source = source;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        if (data == null || data.items.isEmpty()) {
            return null;
        }
        // The status sits one level down, under the first item's "data" object. A missing object
        // gives null, while a missing status gives an empty text.
        JSONObject result = data.items.get(0).optJSONObject("data");
        if (result == null) {
            return null;
        }
        ChapterName status = new ChapterName();
        status.text = result.optString("status");
        return status;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("na_orderid", orderId);
            json.put("source", source);
            // BuyTask does not send the type key; here it marks the shared "buy" request as a
            // result query for an existing order.
            json.put("type", "result");
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values.add(new KeyValue<String>("data", json.toString()));
        return values;
    }

    @Override
    public Request<ChapterName> asRequest() {
        return this;
    }
}
