package app.browser.core.scheme;

import android.content.Context;

/**
 * Handles the requests of one scheme host.
 */
public abstract class Scheme {
    /** True when the request was handled. */
    public abstract boolean handle(Context context, RequestInfo request, UriCallback callback);
}
