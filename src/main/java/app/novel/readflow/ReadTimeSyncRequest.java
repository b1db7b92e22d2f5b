/*
 * Builds and parses the readtimesync request. buildParams puts the current time in seconds, the
 * read time and a last-update value into a JSON object. It Base64-encodes that object and sends it
 * as the single "data" parameter. parseResponse reads novel.readtimesync.val from the response
 * JSON, Base64-decodes it as UTF-8 JSON, and fills a ReadTimeInfo that ReadFlowCallback accepts
 * only when its status is "1".
 */
package app.novel.readflow;

import android.util.Log;

import com.baidu.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.shelf.guide.NovelHelper;

/**
 * 读取时间同步请求
 * 将本地累积的阅读时长同步到服务器，并解析服务器返回的本周阅读时长。
 */
public class ReadTimeSyncRequest extends AdRequest<ReadTimeInfo> implements Request {

    public long readTime;

    @Override
    public Object parseResponse(RequestContext resultContext, ResponseData response) {
        // A missing level (context, json, "novel" or "readtimesync") returns null, which
        // ReadFlowCallback handles like a failed status.
        if (resultContext != null && resultContext.json != null) {
            JSONObject object = resultContext.json.optJSONObject("novel");
            if (object != null) {
                JSONObject jSONObject = object.optJSONObject("readtimesync");
                if (jSONObject != null) {
                    ReadTimeInfo readTimeResponseData = new ReadTimeInfo();
                    // A decode or JSON failure is logged and the object is still returned; its
                    // status is then null, so the callback does not accept it.
                    try {
                        String decodedBase64Json = new String(NovelHelper.base64Decode(jSONObject.getString("val").getBytes()), StandardCharsets.UTF_8);
                        JSONObject jSONObject2 = new JSONObject(decodedBase64Json);
                        // optInt and optString return 0 and an empty string for absent keys
                        // instead of throwing.
                        readTimeResponseData.weekReadTime = jSONObject2.optInt("week_readtime");
                        readTimeResponseData.status = jSONObject2.optString("status");
                        readTimeResponseData.lastUpdateTime = jSONObject2.optString("last_update_time");
                    } catch (Exception e) {
                        Log.e("parse error", e.getMessage());
                    }
                    return readTimeResponseData;
                }
            }
        }
        return null;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<>(1);
        JSONObject jSONObject = new JSONObject();
        long currentTimeSecs = System.currentTimeMillis() / 1000L;
        try {
            jSONObject.put("time", currentTimeSecs);
            jSONObject.put("readtime", this.readTime);
            // Both refresh calls act on the singleton, and refreshRecord may clear its cached
            // record and show the coupon reset toast as side effects.
            ReadFlowRecord currentRecord = ReadFlowManager.getInstance().refreshRecord();
            ReadTimeInfo weekInfo = ReadFlowManager.getInstance().refreshWeekInfo();
            // Falls back to the manager's value from the last accepted sync. With a current
            // record, the value comes from the week info when it is present, otherwise from the
            // record.
            String lastUpdate = ReadFlowManager.getInstance().lastUpdateTime;
            if (currentRecord != null) {
                if (weekInfo != null) {
                    lastUpdate = weekInfo.lastUpdateTime;
                } else {
                    lastUpdate = currentRecord.lastUpdateTime;
                }
            }
            jSONObject.put("last_update_time", lastUpdate);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Both getBytes and new String use the platform default charset here.
        byte[] bytes = Base64Encoder.encode(jSONObject.toString().getBytes());
        String str = new String(bytes);
        KeyValue keyValue = new KeyValue("data", str);
        list.add(keyValue);
        return list;
    }

    @Override
    public Request<ReadTimeInfo> asRequest() {
        return this;
    }

    public ReadTimeSyncRequest(long readTime, String sessionKey) {
        // Registers under the name "readtimesync" with the default request type.
        super("readtimesync", RequestType.DEFAULT);
        this.readTime = readTime;
    }
}
