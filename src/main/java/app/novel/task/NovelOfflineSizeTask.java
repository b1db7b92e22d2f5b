/*
 * Builds and parses a request asking for the size of a book's offline data. buildParams sends
 * subType "size" with the book id and chapter id as one JSON string under "data". parseResponse
 * reads only the first item of the reply into a TimedCounter of total size, size, status code and
 * a free flag. A missing context, response, item list or first item all give null.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.TimedCounter;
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
 * 查询离线数据的大小
 */
public class NovelOfflineSizeTask extends AdRequest<TimedCounter> implements Request {



    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData responseData) {
        // Both context and response must be present, or the result is null.
        if (requestContext == null || responseData == null) {
            return null;
        }
        // Only the first item is read; any further items are ignored.
        if (responseData.items != null && responseData.items.size() > 0) {
            JSONObject jsonObject = responseData.items.get(0);
            if (DEBUG) {
                TextBuilder.logValue("NovelOfflineSizeTask parseData json:",
                        jsonObject, "NovelOfflineSizeTask");
            }
            if (jsonObject != null) {
                // Missing keys fall back to defaults: status 100, both sizes 0, and free "1".
                int code = jsonObject.optInt("status_code", 100);
                long totalSize = jsonObject.optLong("totalsize", 0);
                long soldSize = jsonObject.optLong("size", 0);
                // With free absent, optString returns "1", so a reply without the key counts as
                // free; "0" gives false.
                boolean isFree = TextUtils.equals(jsonObject.optString("free", "1"), "1");
                return new TimedCounter(totalSize, soldSize, code, isFree);
            }
        }
        return null;
    }

    public final long gid;
    /**
     * Starts as "" so the "cid" key is always sent, empty unless a caller sets it.
     */
    public String chapterId = "";

    public NovelOfflineSizeTask(long gid) {
        // Uses the same "offline" name and type as NovelOfflineTask; the "size" subType tells the
        // two apart.
        super("offline", RequestType.OFFLINE);
        this.gid = gid;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> mValues = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObj = new JSONObject();
        try {
            // subType "size" asks for sizes rather than the download data.
            jsonObj.put("subType", "size");
            jsonObj.put("gid", gid);
            jsonObj.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            TextBuilder.log(jsonObj,
                    TextBuilder.of("post data: "), "NovelOfflineSizeTask");
        }
        String data = jsonObj.toString();
        mValues.add(new KeyValue<>("data", data));
        return mValues;
    }


    @Override
    public Request<TimedCounter> asRequest() {
        return this;
    }

}
