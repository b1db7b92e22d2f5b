/*
 * Sends a user name to the "username" endpoint and reads back the name and an error code.
 * buildParams sends the userName field as "uname" inside the "data" parameter. parseResponse reads
 * the first response item into a NameCount.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.NameCount;
import app.browser.bridge.AppEnv;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class UserNameTask extends AdRequest<NameCount> implements Request {
    public static final boolean debugEnabled = AppEnv.isDebug;
    public String userName;

    public UserNameTask() {
        super("username", RequestType.USER_NAME);
    }

    @Override
    public Request<NameCount> asRequest() {
        return this;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        JSONObject json = new JSONObject();

        try {
            // A null name is replaced with "" and written back to the field, so it stays non-null
            // after this call.
            userName = userName == null ? "" : userName;
            json.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (debugEnabled) {
            Log.d("NovelUserNameTask", "post data: " + json);
        }

        String data = json.toString();
        params.add(new KeyValue<String>("data", data));

        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        if (context == null || data == null) {
            return null;
        }

        List<JSONObject> items = data.items;
        // Returns null when there are no items or the first item is null.
        if (items == null || items.size() <= 0) {
            return null;
        }

        JSONObject json = items.get(0);
        if (null == json) {
            return null;
        }

        NameCount v = new NameCount();
        String userName = json.optString("name");
        // The count field of the result holds the server's errcode value, and it is 0 when the
        // field is absent.
        int count = json.optInt("errcode");
        v.name = userName;
        v.count = count;
        return v;
    }
}
