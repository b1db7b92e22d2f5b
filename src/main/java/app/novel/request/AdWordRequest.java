/*
 * Builds an ad-word request body from the ad helper's body for a gid, optionally stamps a page
 * type into it, and sends it as a single "data" parameter. JsonToStringParser handles the
 * response, so the result is the raw JSON text.
 */
package app.novel.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ad.NovelAdHelper;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestType;

public class AdWordRequest extends AdRequest<String> {
    public String requestBody;

    public AdWordRequest(String gid, String pageType) {
        super("adword", RequestType.AD_WORD);
        parser = new JsonToStringParser();
        cacheEnabled = false;
        String request = NovelAdHelper.buildRequestBody(gid);
        if (!TextUtils.isEmpty(pageType)) {
            try {
                // If the helper's body is not valid JSON or the put fails, the stack trace is
                // printed and the body is kept unchanged, without the version field.
                JSONObject requestJSON = new JSONObject(request);
                requestJSON.put("version", pageType);
                request = requestJSON.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        requestBody = request;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        values.add(new KeyValue<String>("data", requestBody));
        return values;
    }

    @Override
    public Request<String> asRequest() {
        return null;
    }
}
