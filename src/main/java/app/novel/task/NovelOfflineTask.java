/*
 * Builds and parses the offline download request for a book. buildParams sends the book id, plus
 * the chapter id when one is set, as a JSON string under "data". parseResponse hands the first
 * reply item to DownloadBatch.fromJson, and returns null when the context, the response or its
 * items are missing or empty.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.DownloadBatch;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;

public class NovelOfflineTask extends AdRequest<DownloadBatch> implements Request {



    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData responseData) {
        // Both context and response must be present, or the result is null.
        if (requestContext == null || responseData == null) {
            return null;
        }
        List<JSONObject> jsonList = responseData.items;
        // Only the first item is parsed.
        if (jsonList != null && jsonList.size() > 0) {
            return DownloadBatch.fromJson(jsonList.get(0));
        }
        return null;
    }

    public final long gid;
    /**
     * Null until a caller sets it.
     */
    public String chapterId;

    public NovelOfflineTask(long gid) {
        super("offline", RequestType.OFFLINE);
        this.gid = gid;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> mValues = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("gid", gid);
            // A chapter id that is null or empty leaves "cid" out of the request entirely;
            // NovelOfflineSizeTask always sends it.
            if (!TextUtils.isEmpty(chapterId)) {
                jsonObj.put("cid", chapterId);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the JSON built so far is still sent.
            e.printStackTrace();
        }
        if (DEBUG) {
            TextBuilder.log(jsonObj,
                    TextBuilder.of("post data: "), "NovelOfflineTask");
        }
        String data = jsonObj.toString();
        mValues.add(new KeyValue<>("data", data));
        return mValues;
    }


    @Override
    public Request<DownloadBatch> asRequest() {
        return this;
    }
}
