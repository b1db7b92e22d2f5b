package app.browser.core.scheme;

import android.content.Context;

/**
 * Handles the requests of one scheme host.
 */
public abstract class Scheme {
    /** True when the request was handled. */
    public abstract boolean handle(Context context, RequestInfo request, UriCallback callback);

    /** The scheme host this handler answers, e.g. "easybrowse"; null when it is registered under a given name. */
    public String getName() {
        return null;
    }

    /** The handler of a sub-module of this host; null when there is none. */
    public Class<? extends Scheme> getHandlerClass(String module) {
        return null;
    }
}
