/*
 * Wraps a string order result as {"orderResult":...} in a result JSON with code 0. It runs that
 * JSON through NovelHelper.getPageJsonWithObject with the stored callbacks, then passes the
 * returned page JSON to the result callback.
 */
package app.novel.detail;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.novel.framework.callback.ResponseCallback;
import app.novel.ad.ResultCallback;
import app.base.novel.net.json.JsonConverter;
import novel.shelf.guide.NovelHelper;

/**
 * 订阅结果回调
 *
 */
public class OrderResultCallback implements ResultCallback {

    public final app.base.novel.framework.callback.result.ResultCallback resultCallback;
    public final ResponseCallback responseCallback;

    @Override
    public void onResult(Object result) {
        // The result must be a String or null; other types throw ClassCastException.
        String orderResult = (String) result;
        JSONObject orderResultJson;
        try {
            orderResultJson = JsonConverter.buildResult(new JSONObject().put("orderResult", orderResult), 0);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure forwards null instead, so both calls below still happen.
            orderResultJson = null;
        }
        JSONObject pageJson = NovelHelper.getPageJsonWithObject(responseCallback, resultCallback, orderResultJson);
		resultCallback.onResult(pageJson);
    }

    public OrderResultCallback(NovelSchemeHandler host, app.base.novel.framework.callback.result.ResultCallback resultCallback, ResponseCallback responseCallback) {
        this.resultCallback = resultCallback;
        this.responseCallback = responseCallback;
    }
}
