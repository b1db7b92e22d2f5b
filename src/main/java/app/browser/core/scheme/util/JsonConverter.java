package app.browser.core.scheme.util;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;

/**
 * Helpers for reading scheme URIs.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    /**
     * The module and action of a scheme URI: {"browser", "open"} for both
     * "baiduboxapp://v1/browser/open" (a version host is skipped) and "baiduboxapp://browser/open";
     * null for no URI.
     */
    public static String[] parseSegments(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return null;
        }
        List<String> segments = new ArrayList<>();
        if (!uri.getHost().matches("v\\d+")) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        return segments.toArray(new String[0]);
    }

    /** A scheme request's JSON result: {"status": code} with the data, if any, under "data". */
    public static String toResult(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(status));
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * The result of a request a handler took, also sent to the page under the callback name the
     * request carries.
     */
    public static String toResult(UriCallback callback, RequestInfo request, int status) {
        String result = toResult(null, status);
        String name = request != null && request.params != null ? request.params.get("callback") : null;
        if (callback != null && name != null) {
            callback.onResult(name, result);
        }
        return result;
    }
}
