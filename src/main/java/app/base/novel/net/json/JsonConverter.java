/*
 * Status answers go through buildStatusResult, which builds an envelope with no data and, given an
 * adapter, also sends it to the page. Data answers are built by the caller and only passed on by
 * buildDataResult. Both return the object, sent or not.
 */
package app.base.novel.net.json;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.novel.framework.callback.DataResponseAdapter;
import app.base.novel.framework.callback.StatusResponseAdapter;
import app.browser.core.scheme.RequestInfo;

/**
 * Builds the JSON answers of scheme requests: {"status": code, "message": text, "data": {...}}.
 * Codes: 0 done, 201 no action, 202 bad parameters, 302 unknown action, 1001 failed.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    /**
     * Any code other than 0, 201, 202 and 302 maps to "failed", e.g. 1001 or a negative code.
     */
    public static String messageOf(int status) {
        switch (status) {
            case 0:
                return "ok";
            case 201:
                return "no action";
            case 202:
                return "invalid params";
            case 302:
                return "unknown action";
            default:
                return "failed";
        }
    }

    public static JSONObject buildResult(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            // The status is stored as a string, e.g. 202 becomes "202", not a JSON number.
            result.put("status", String.valueOf(status));
            result.put("message", messageOf(status));
            // With null data the "data" key is left out entirely rather than set to null.
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            // keys are fixed strings: nothing to report
        }
        return result;
    }

    public static JSONObject buildStatusResult(StatusResponseAdapter adapter, RequestInfo requestInfo, int status) {
        JSONObject result = buildResult(null, status);
        if (adapter != null) {
            adapter.send(requestInfo, result);
        }
        return result;
    }

    public static JSONObject buildDataResult(DataResponseAdapter adapter, RequestInfo requestInfo, JSONObject result) {
        if (adapter != null) {
            adapter.send(requestInfo, result);
        }
        return result;
    }
}
