/*
 * Runs one bridge request and returns its JSON result to the page. With useCache it takes the
 * bridge's prebuilt filter-text response instead of sending HTTP. Otherwise it sends the request
 * with the stored method, timeout, tag and body. A result is delivered only when it is non-null
 * and a callback name is given. It goes out as a JavaScript call when the bridge has a WebView, or
 * through the JsCallbackSender's response and result callbacks when it has none.
 */
package app.novel.detail;

import android.text.TextUtils;

import org.json.JSONObject;

import app.base.novel.framework.callback.result.ResultCallback;
import app.browser.core.scheme.RequestInfo;
import app.base.novel.net.json.JsonConverter;
import novel.piratedsite.PiratedJsBridge;
import novel.shelf.guide.NovelHelper;

/**
 * 异步请求
 */
public class AsyncRequestRunnable implements Runnable {
    public final NovelSchemeHandler host;
    public final boolean useCache;
    public final String url;
    public final String requestMethod;
    public final int timeoutMs;
    public final String requestTag;
    public final String requestData;
    public final String callbackName;
    public final JsCallbackSender callback;

    public final ResultCallback resultHolder;

    @Override
    public void run() {
        try {
            JSONObject result = null;
            if (useCache) {
                PiratedJsBridge.getInstance();
                result = PiratedJsBridge.buildFilterTextResponse();
            } else {
                result = PiratedJsBridge.getInstance().sendHttpRequest(url, requestMethod, timeoutMs, requestTag, requestData);
            }
            if (result != null && !TextUtils.isEmpty(callbackName)) {
                JSONObject object = new JSONObject();
                object.put("status", 0);
                object.put("message", "调起成功");
                object.put("data", result);
                // For callbackName cb this yields cb({"status":0,"message":"调起成功","data":{...}}),
                // which JsCallbackSender.dispatch evaluates as script.
                String param = new StringBuilder().append(callbackName).append("(").append(object.toString()).append(")").toString();
                if (PiratedJsBridge.getInstance().getWebView() == null) {
                    if (!useCache) {
                        RequestInfo requestInfo = resultHolder.requestInfo;
                        // For live requests without a WebView, a true result from
                        // checkExternalHost drops the result without any callback. The check is
                        // given the request URI held by resultHolder and the requested url.
                        if (NovelSchemeHandler.checkExternalHost(host, requestInfo != null && requestInfo.uri != null ? requestInfo.uri.toString() : null, url)) {
                            return;
                        }
                    }
                    JSONObject pageJson = JsonConverter.buildResult(result, 0);
                    NovelHelper.getPageJsonWithObject(callback.responseCallback, callback.resultCallback, pageJson);
                    return;
                }
                callback.dispatch(param);
            }
        } catch (Exception e) {
            // Failures, including running out of memory, are only logged, so the page gets no
            // callback in those cases.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
    }

    public AsyncRequestRunnable(NovelSchemeHandler host, boolean useCache, String url, String requestMethod, int timeoutMs, String requestTag, String requestData, String callbackName, JsCallbackSender callback, ResultCallback resultHolder) {
        this.host = host;
        this.useCache = useCache;
        this.url = url;
        this.requestMethod = requestMethod;
        this.timeoutMs = timeoutMs;
        this.requestTag = requestTag;
        this.requestData = requestData;
        this.callbackName = callbackName;
        this.callback = callback;
        this.resultHolder = resultHolder;
    }
}
