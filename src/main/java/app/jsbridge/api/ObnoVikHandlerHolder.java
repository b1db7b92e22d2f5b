/*
 * Holds the process-wide ObnoVikHandler, read from BrowserConfig at class load and replaced by the
 * no-op default on first access if null.
 */
package app.jsbridge.api;

import app.browser.core.jsbridge.BrowserConfig;

public abstract class ObnoVikHandlerHolder {

    public static ObnoVikHandler handler = BrowserConfig.getObnoVikHandler();

    public static ObnoVikHandler getHandler() {
        if (handler == null) {
            handler = ObnoVikHandler.defaultHandler;
        }
        return handler;
    }
}
