package app.browser.core.scheme.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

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
}
