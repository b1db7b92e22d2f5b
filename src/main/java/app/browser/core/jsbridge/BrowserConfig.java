package app.browser.core.jsbridge;

import android.content.Context;

import java.util.HashMap;

import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;
import app.jsbridge.api.ObnoVikHandler;
import app.jsbridge.api.SchemeHandler;
import app.jsbridge.api.ShareHandler;

/**
 * The handlers the host plugs into the light browser; a handler left unset is null and its holder
 * falls back to a no-op one.
 */
public final class BrowserConfig {

    public static boolean DEBUG = false;

    public static SchemeHandler schemeHandler;
    public static ObnoVikHandler obnoVikHandler;
    public static ShareHandler shareHandler;

    private static final BrowserConfig CONFIG = new BrowserConfig();

    private BrowserConfig() {
    }

    public static BrowserConfig getConfig() {
        return CONFIG;
    }

    public static SchemeHandler getSchemeHandler() {
        return schemeHandler;
    }

    public static ObnoVikHandler getObnoVikHandler() {
        return obnoVikHandler;
    }

    public static ShareHandler getShareHandler() {
        return shareHandler;
    }

    /**
     * Runs before a light-browser page is opened for a scheme request (the "easybrowse" actions
     * hybrid and open); this app's host has nothing to prepare.
     */
    public void prepare(Context context, RequestInfo request, UriCallback callback, String action,
            HashMap<String, String> params) {
    }
}
