/*
 * Builds the request body for the "piratedad" request once, in the constructor, and keeps it as a
 * string in requestBody. The body holds a device block, the network, the current novel context,
 * the location and a strategy block. buildParams later sends that stored string as the single
 * "data" parameter. Responses are parsed by PiratedAdParser, and caching is off.
 */
package app.novel.task;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.AdTag;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.novel.ad.NovelAdHelper;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.reader.NovelUtility;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestType;

public class PiratedAdTask extends AdRequest<AdTag> {
    public String requestBody;

    public PiratedAdTask() {
        super("piratedad", RequestType.PIRATED_AD);

        String body = "";
        this.parser = new PiratedAdParser();
        // Caching is disabled, so every call goes to the server for a fresh result.
        this.cacheEnabled = false;

        JSONObject requestJson;
        JSONObject novelJson;
        try {
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("device_type", 1);
            deviceJson.put("os_type", 1);
            deviceJson.put("os_version", NovelAdHelper.getOsVersionJson());
            deviceJson.put("vendor", Build.MANUFACTURER);
            deviceJson.put("model", Build.MODEL);
            deviceJson.put("udid", NovelAdHelper.getDeviceIdJson());
            deviceJson.put("screen_size", NovelAdHelper.getScreenJson());
            deviceJson.put("app_version", TaskRegistry.getPluginVersion());
            requestJson = new JSONObject();
            requestJson.put("device", deviceJson);
            requestJson.put("network", NovelAdHelper.getNetworkJson());

            novelJson = new JSONObject();
        } catch (JSONException ignored) {
            // If the device or network part fails, there is no request object to finish, so the
            // body stays the empty string.
            requestBody = body;
            return;
        }

        // Errors in the novel block are only printed, and the fields added before the failure are
        // still sent.
        try {
            novelJson.put("gid", String.valueOf(NovelUtility.getLatestCacheId()));
            novelJson.put("fromaction", PayStatsHelper.getFrom());
            novelJson.put("query", PayStatsHelper.pageName);
            novelJson.put("is_tts", "1");
            NovelAdHelper.addChapterTitle(novelJson);
            // Clears the shared page name after it has been copied, so a later request does not
            // send it again. This step is skipped when an earlier put in this block throws.
            PayStatsHelper.pageName = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            requestJson.put("novel", novelJson);

            requestJson.put("location", AppEnv.createHost().getLocation());

            requestJson.put("strategy", NovelAdHelper.buildForceJson(NovelAdHelper.shouldShowForceAd()));
            // body is replaced only when every put in this block succeeds; otherwise requestBody
            // ends up as the empty string.
            body = requestJson.toString();
        } catch (JSONException ignored) {
        }
        requestBody = body;
    }

    @Override
    public Request<AdTag> asRequest() {
        return null;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);

        // The value was fixed when the task was built, so changes made after construction are not
        // sent.
        KeyValue<String> onlyKey = new KeyValue<String>("data", requestBody);
        params.add(onlyKey);

        return params;
    }
}
