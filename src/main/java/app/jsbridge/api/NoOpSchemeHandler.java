/*
 * Satisfies SchemeHandler with empty methods and null/false returns; SchemeHandlerHolder hands it
 * out when BrowserConfig gives no scheme handler.
 */
package app.jsbridge.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.browser.core.scheme.RequestInfo;

/**
 * No-op scheme handler, serves as default scheme handler for obnovik.
 */
public final class NoOpSchemeHandler implements SchemeHandler {

    @Override
    public String resolveUrl(RequestInfo requestObj, HashMap<String, String> params) {
        // No URL is resolved; callers get null for every request.
        return null;
    }

    @Override
    public void applyParams(HashMap<String, String> params, Intent intent) {

    }

    @Override
    public void applyDefaults(HashMap<String, String> defaultValue, Intent activityIntent) {

    }

    @Override
    public void startActivityForUrl(Context context, String url, Intent intent) {

    }

    @Override
    public boolean canHandle(Context context, RequestInfo requestObj) {
        // Returns false for every request, so this handler never claims one.
        return false;
    }

    @Override
    public void applyOverrides(HashMap<String, String> overrideParams, Intent intent) {

    }
}
