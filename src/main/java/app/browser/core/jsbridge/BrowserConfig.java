package app.browser.core.jsbridge;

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
    public static ShareHandler shareHandler;
    public static ObnoVikHandler obnoVikHandler;

    private BrowserConfig() {
    }

    public static SchemeHandler getSchemeHandler() {
        return schemeHandler;
    }

    public static ShareHandler getShareHandler() {
        return shareHandler;
    }

    public static ObnoVikHandler getObnoVikHandler() {
        return obnoVikHandler;
    }
}
