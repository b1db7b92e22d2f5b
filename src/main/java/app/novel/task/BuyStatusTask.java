/*
 * Asks for a book's purchase state on the "buy" endpoint, sending the book id with isajax,
 * is_book_sale and format json inside the "data" parameter. Reading the reply is left entirely to
 * NovelBuyResult.parseBuy.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.NovelBuyResult;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;
import app.util.text.builder.TextBuilder;

public class BuyStatusTask extends AdRequest<NovelBuyResult> implements Request {
    public long novelId;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // Only a missing context short-circuits to null. The JSON itself, which may be null, goes
        // to parseBuy unchecked.
        return requestContext == null ? null : NovelBuyResult.parseBuy(requestContext.json);
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        final JSONObject json = new JSONObject();
        try {
            json.put("gid", novelId);
            json.put("fromaction", "novel");
            json.put("isajax", 1);
            json.put("is_book_sale", 1);
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public BuyStatusTask(long novelId) {
        super("buy", RequestType.BUY);
        this.novelId = novelId;
        // This comes after super because it extends the url the parent constructor set.
        url = TextBuilder.join(new StringBuilder(), url, "&tojsondata=1");
    }

    @Override
    public Request<NovelBuyResult> asRequest() {
        return this;
    }
}
