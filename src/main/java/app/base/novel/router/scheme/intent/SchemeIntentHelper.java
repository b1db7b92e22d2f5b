package app.base.novel.router.scheme.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import app.browser.core.scheme.RequestInfo;
import novel.util.NovelUtils;

/**
 * Moves a scheme's parameters between a request, an Intent and a URL.
 */
public final class SchemeIntentHelper {
    /** The Intent extra that carries the scheme parameters. */
    public static final String EXTRA_PARAMS = "scheme_params";

    private SchemeIntentHelper() {
    }

    /** The request's URI with the given parameters added as query values; null without a request. */
    public static String buildUrl(RequestInfo request, Map<String, String> params) {
        if (request == null || request.uri == null) {
            return null;
        }
        Uri.Builder builder = request.uri.buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!TextUtils.isEmpty(e.getKey())) {
                    builder.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * Starts the page a scheme's handler made for it (the Intent, carrying the scheme's parameters);
     * without one, runs the scheme.
     */
    public static boolean handleScheme(Context context, String scheme, Intent intent) {
        if (intent != null) {
            return NovelUtils.startActivity(context, intent);
        }
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return NovelUtils.openUri(context, Uri.parse(scheme), "inside");
    }

    public static void writeParams(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : params.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        intent.putExtra(EXTRA_PARAMS, bundle);
    }

    public static void readParams(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_PARAMS);
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            params.put(key, bundle.getString(key));
        }
    }
}
