/*
 * Fetches the ad banner for the pirated-content page. The request body is built once, in the
 * constructor, by NovelAdHelper.buildDefaultRequestBody and sent as "data", with a trace_log value
 * added when one is available. The reply yields the first JSON item of the response.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.ad.NovelAdHelper;
import app.novel.reader.NovelUtility;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;

/**
 *  盗版页广告banner
 */
public class PiratedBannerTask extends AdRequest<JSONObject> implements Request {
    public String payload;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // Only the first item is returned, and a null or empty item list gives null.
        if (requestContext != null && response != null && response.items != null && response.items.size() > 0) {
            return response.items.get(0);
        }
        return null;
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(2);
        list.add(new KeyValue<String>("data", payload));
        // trace_log is omitted when buildCacheKey returns an empty or null value. Otherwise its
        // result is sent alongside the data.
        if (!TextUtils.isEmpty(NovelUtility.buildCacheKey()))
            list.add(new KeyValue<String>("trace_log", NovelUtility.buildCacheKey()));
        return list;
    }

    public PiratedBannerTask(String payload) {
        super("piratedbaradbanner", RequestType.BANNER);
        // The body is built here once and reused by every later buildParams call.
        this.payload = NovelAdHelper.buildDefaultRequestBody();
    }

    @Override
    public Request<JSONObject> asRequest() {
        return this;
    }
}
