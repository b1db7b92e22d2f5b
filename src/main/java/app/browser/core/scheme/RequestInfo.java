package app.browser.core.scheme;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.browser.core.scheme.util.JsonConverter;

/**
 * One scheme request ("baiduboxapp://host/action?params"): where it came from, its query
 * parameters, and whether a handler took it and with what result.
 */
public class RequestInfo {

    public static final String PREFIX = "baiduboxapp://";

    public final Uri uri;
    /** "inside" for requests from the app's own pages. */
    public String source;
    public String key;
    public HashMap<String, String> params;
    public boolean handled;
    public String result;
    /** Only check that a handler would take the request, without acting on it. */
    public boolean onlyVerify;
    /** Whether the request must be checked before it is acted on (true for one taken from an Intent). */
    public boolean needCheck;

    public RequestInfo(Uri uri, String source) {
        this.uri = uri;
        this.source = source;
        this.params = new HashMap<>();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public void setOnlyVerify(boolean onlyVerify) {
        this.onlyVerify = onlyVerify;
    }

    /** The module, e.g. "novel" of "baiduboxapp://novel/open" or of "baiduboxapp://v1/novel/open". */
    public String getHost() {
        String[] segments = JsonConverter.parseSegments(uri);
        return segments == null || segments.length == 0 ? null : segments[0];
    }

    /**
     * The last path segment, e.g. "open" of "baiduboxapp://novel/open"; lower-cased when asked.
     */
    public String getAction(boolean lowerCase) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        String action = segments == null || segments.isEmpty() ? null : segments.get(segments.size() - 1);
        return lowerCase && !TextUtils.isEmpty(action) ? action.toLowerCase() : action;
    }
}
