/*
 * Builds and parses a redirect request for a book. buildParams sends only the book id as a JSON
 * string under "data". parseResponse copies the first reply item into a TimedPayload, filling
 * label, timestamp and payload from the reply's type, gid and url keys. A missing context,
 * response, item list or first item gives null.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.TimedPayload;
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
 * 跳转类型
 */
public class NovelRedirectTask extends AdRequest<TimedPayload> implements Request {


    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData responseData) {
        if (requestContext == null || responseData == null) {
            return null;
        }
        List<JSONObject> jsonList = responseData.items;
        if (jsonList != null && jsonList.size() > 0) {
            JSONObject jsonObject = jsonList.get(0);
            if (jsonObject != null) {
                TimedPayload value = new TimedPayload();
                value.label = jsonObject.optString("type");
                // The timestampMillis field receives the reply's "gid" value; optLong gives 0 when
                // the key is absent.
                value.timestampMillis = jsonObject.optLong("gid");
                // optString returns "" for a missing type or url, so label and payload are never
                // null here.
                value.payload = jsonObject.optString("url");
                return value;
            }
        }
        return null;
    }

    public long gid;

    public NovelRedirectTask(long gid) {
        // Base request is named "redirect" with RequestType.REDIRECT.
        super("redirect", RequestType.REDIRECT);
        this.gid = gid;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> mValues = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObj = new JSONObject();
        try {
            // gid is the only value sent.
            jsonObj.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            TextBuilder.log(jsonObj,
                    TextBuilder.of("post data: "), "NovelRedirectTask");
        }
        String data = jsonObj.toString();
        mValues.add(new KeyValue<>("data", data));
        return mValues;
    }

    @Override
    public Request<TimedPayload> asRequest() {
        return this;
    }
}
