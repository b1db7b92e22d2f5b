package app.base.novel.framework.callback;

import app.browser.core.scheme.UriCallback;

/**
 * Where a scheme request's JSON result goes back to the page that sent it (null for requests from
 * native code).
 */
public class ResponseCallback {

    public final UriCallback jsHandler;

    public ResponseCallback(UriCallback jsHandler) {
        this.jsHandler = jsHandler;
    }
}
