/*
 * Static ShareHandler from BrowserConfig; getHandler swaps in the no-op default when the field is
 * null.
 */
package app.jsbridge.api;

import app.browser.core.jsbridge.BrowserConfig;

public abstract class ShareHandlerHolder {

    public static ShareHandler handler = BrowserConfig.getShareHandler();

    public static ShareHandler getHandler() {
        if (handler == null) {
            handler = ShareHandler.defaultHandler;
        }
        return handler;
    }
}
