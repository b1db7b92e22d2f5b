/*
 * Process-wide SchemeHandler slot filled from BrowserConfig at class load; getHandler substitutes
 * the no-op default if it is null.
 */
package app.jsbridge.api;

import app.browser.core.jsbridge.BrowserConfig;

public abstract class SchemeHandlerHolder {

    public static SchemeHandler handler = BrowserConfig.getSchemeHandler();

    public static SchemeHandler getHandler() {
        if (handler == null) {
            handler = SchemeHandler.defaultHandler;
        }
        return handler;
    }
}
