/*
 * Requests the "newwelfare" page from the "welfare" endpoint and parses the first response item
 * with WelfareInfo.fromJson. Before that, it copies any non-empty book key parts from
 * RequestContext into NovelUtility. That copy happens even when the response has no items.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.WelfareInfo;
import app.novel.reader.NovelUtility;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Task to fetch welfare page data.
 */
public class WelfareTask extends AdRequest<WelfareInfo> implements Request {
    public WelfareTask() {
        super("welfare", RequestType.WELFARE);
    }

    @Override
    public Request<WelfareInfo> asRequest() {
        return this;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        JSONObject json = new JSONObject();

        try {
            // The body always holds the same page value, so every call sends the same request.
            json.put("page", "newwelfare");
        } catch (JSONException e) {
        }

        if (DEBUG)
            Log.d("NovelWelfareTask", "post data: " + json);

        String data = json.toString();
        params.add(new KeyValue<String>("data", data));

        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        if (context == null || data == null)
            return null;

        // Each of the three parts is copied only when it is non-empty, so a blank value keeps the
        // one NovelUtility already holds.
        if (!TextUtils.isEmpty(RequestContext.bookKeyHead)) {
            NovelUtility.bookKeyHead = RequestContext.bookKeyHead;
        }

        if (!TextUtils.isEmpty(RequestContext.bookKeyMid)) {
            NovelUtility.bookKeyMid = RequestContext.bookKeyMid;
        }

        if (!TextUtils.isEmpty(RequestContext.bookKeyTail)) {
            NovelUtility.bookKeyTail = RequestContext.bookKeyTail;
        }

        List<JSONObject> items = data.items;
        if (items == null || items.size() <= 0)
            return null;

        // Only the first item is used, and a null first item gives null.
        JSONObject entry = items.get(0);
        if (null != entry) {
            return WelfareInfo.fromJson(entry);
        }

        return null;
    }
}
