/*
 * Contract for resolving and launching scheme requests: canHandle and resolveUrl inspect a
 * RequestInfo, the three apply methods each take a parameter map and an Intent, and
 * startActivityForUrl takes a context, URL and Intent.
 */
package app.jsbridge.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.browser.core.scheme.RequestInfo;

/**
 * Scheme handler for obnovik.
 */
public interface SchemeHandler {

    /**
     * Default no-op scheme handler.
     */
    SchemeHandler defaultHandler = new NoOpSchemeHandler();


    String resolveUrl(RequestInfo requestObj, HashMap<String, String> requestParams);

    boolean canHandle(Context context, RequestInfo requestObj);

    void applyDefaults(HashMap<String, String> zenbeZoParameters, Intent intent);

    void applyParams(HashMap<String, String> urlParameters, Intent intent);

    void applyOverrides(HashMap<String, String> overrideParameters, Intent intent);

    void startActivityForUrl(Context context, String url, Intent intent);
}
