package app.browser.core.scheme;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Dispatches scheme requests to the {@link Scheme} registered for their host.
 */
public class UriHandler {

    public static final ConcurrentHashMap<String, Scheme> SCHEMES = new ConcurrentHashMap<>();

    public static void register(String host, Scheme scheme) {
        SCHEMES.put(host, scheme);
    }

    /**
     * True when a scheme for the request's host took it; an unknown host is not handled. A request
     * marked onlyVerify only asks whether such a scheme exists.
     */
    public boolean handle(Context context, RequestInfo request, UriCallback callback) {
        String host = request == null ? null : request.getHost();
        Scheme scheme = host == null ? null : SCHEMES.get(host);
        if (scheme == null) {
            return false;
        }
        if (request.onlyVerify) {
            return true;
        }
        boolean handled = scheme.handle(context, request, callback);
        request.handled = handled;
        return handled;
    }
}
