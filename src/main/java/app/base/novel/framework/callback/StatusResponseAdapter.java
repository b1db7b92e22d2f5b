/*
 * Reads the "callback" name from the request's parameters and hands the result, as a JSON string,
 * to the page's handler under that name.
 */
package app.base.novel.framework.callback;

import org.json.JSONObject;

import app.browser.core.scheme.RequestInfo;

/**
 * Sends a status result to the page under the callback name the request carries.
 */
public class StatusResponseAdapter {

    public final ResponseCallback responseCallback;

    public StatusResponseAdapter(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void send(RequestInfo requestInfo, JSONObject result) {
        String name = requestInfo != null && requestInfo.params != null ? requestInfo.params.get("callback") : null;
        // Nothing is sent without a callback name, a handler or a result, so requests from native
        // code (null handler) are skipped without error.
        if (name != null && responseCallback != null && responseCallback.jsHandler != null && result != null) {
            responseCallback.jsHandler.onResult(name, result.toString());
        }
    }
}
