package novel.sdk.core.web;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the address of a novel web page with its query parameters.
 */
public class WebUrlBuilder {
    private static final WebUrlBuilder INSTANCE = new WebUrlBuilder();

    public static WebUrlBuilder getInstance() {
        return INSTANCE;
    }

    /** The url with key=value appended to its query (the value URL-encoded); an empty key or value leaves the url as it is. */
    public String buildUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        String separator = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + separator + key + "=" + Uri.encode(value);
    }
}
