package app.base.novel.framework.callback.result;

import java.util.HashMap;

import org.json.JSONObject;

import app.browser.core.scheme.RequestInfo;

/**
 * A scheme request as a novel handler sees it: its parameters, and the place its JSON result is
 * answered to.
 */
public class ResultCallback {

    public final RequestInfo requestInfo;

    public ResultCallback(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public boolean isHandled() {
        return requestInfo.handled;
    }

    public String getUrl() {
        return requestInfo.uri != null ? requestInfo.uri.toString() : null;
    }

    public String getSource() {
        return requestInfo.source;
    }

    public HashMap<String, String> getParams() {
        return requestInfo.params;
    }

    public String getParam(String name) {
        return requestInfo.params != null ? requestInfo.params.get(name) : null;
    }

    /** The answer of a request handled at once. */
    public void respond(JSONObject result) {
        requestInfo.result = result != null ? result.toString() : null;
    }

    /** The answer of a request handled later. */
    public void onResult(JSONObject result) {
        respond(result);
    }
}
