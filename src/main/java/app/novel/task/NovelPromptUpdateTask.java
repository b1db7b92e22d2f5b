/*
 * Builds and parses a request that asks for update reminders of a book. buildParams sends the book
 * id with a fixed subType as a JSON string under "data". parseResponse returns the "num" value of
 * the first reply item as a string, or null when the context, the response or its items are
 * missing.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;

/**
 * 用户更新提醒
 */
public class NovelPromptUpdateTask extends AdRequest<String> implements Request {



    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData responseData) {
        if (requestContext == null || responseData == null) {
            return null;
        }
        List<JSONObject> jsonList = responseData.items;
        if (jsonList != null && jsonList.size() > 0) {
            try {
                JSONObject jsonObj = jsonList.get(0);
                // getString throws JSONException when "num" is absent; the catch below then lets
                // the method fall through to null.
                return jsonObj.getString("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final long gid;

    public NovelPromptUpdateTask(long gid) {
        // Base request is named "press" with RequestType.PRESS.
        super("press", RequestType.PRESS);
        this.gid = gid;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> mValues = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObj = new JSONObject();
        try {
            // The book id is the only caller-supplied value; subType stays fixed.
            jsonObj.put("gid", gid);
            // 固定为2
            jsonObj.put("subType", "2");
        } catch (JSONException e) {
            // A failed put is only printed, and the partial JSON is still sent.
            e.printStackTrace();
        }
        if (DEBUG) {
            TextBuilder.log(jsonObj,
                    TextBuilder.of("post data: "), "NovelPromptUpdateTask");
        }
        String data = jsonObj.toString();
        mValues.add(new KeyValue<>("data", data));
        return mValues;
    }


    @Override
    public Request<String> asRequest() {
        return this;
    }
}
