package app.browser.http;

import okhttp3.Headers;

/**
 * The header fields of a reply.
 */
public class HttpHeaders {
    public final Headers headers;

    public HttpHeaders(Headers headers) {
        this.headers = headers;
    }

    /** The last value of the named field; null when the reply has none. */
    public String getValue(String name) {
        return headers != null ? headers.get(name) : null;
    }
}
