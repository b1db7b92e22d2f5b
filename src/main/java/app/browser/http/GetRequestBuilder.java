/*
 * Builds one GET on top of a given OkHttpClient. The setters gather the URL and headers into a
 * Request.Builder and keep the redirect flag and timeout in fields. build() then makes a per-call
 * client from these settings, so every setter must run before build(). Call.execute() runs the
 * request synchronously and wraps the reply.
 */
package app.browser.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A GET of any page, run on the calling thread: headers, whether redirects are followed, and one
 * timeout (ms) for connecting and reading.
 */
public class GetRequestBuilder {
    public final OkHttpClient client;
    public final Request.Builder request = new Request.Builder();
    public boolean autoRedirect = true;
    public int timeoutMs;

    public GetRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetRequestBuilder addHeader(String name, String value) {
        // header() replaces any earlier value under the same name rather than adding a second
        // field.
        request.header(name, value);
        return this;
    }

    public GetRequestBuilder setAutoRedirect(boolean follow) {
        this.autoRedirect = follow;
        return this;
    }

    public GetRequestBuilder setTimeout(int ms) {
        this.timeoutMs = ms;
        return this;
    }

    public GetRequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public Call build() {
        OkHttpClient.Builder builder = client.newBuilder()
                .followRedirects(autoRedirect)
                .followSslRedirects(autoRedirect);
        // A timeout of zero or less keeps the given client's own timeouts; setTimeout(5000) sets
        // both connect and read to 5 s.
        if (timeoutMs > 0) {
            builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        }
        // The URL must have been set before this, or OkHttp's build() throws.
        return new Call(builder.build(), request.get().build());
    }

    /** One prepared GET. */
    public static class Call {
        public final OkHttpClient client;
        public final Request request;

        public Call(OkHttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        /** The reply; null when the page could not be reached. */
        public HttpResult execute() {
            try {
                // A reply with an HTTP error status still comes back as a result; only an
                // IOException yields null.
                return new HttpResult(client.newCall(request).execute());
            } catch (IOException e) {
                return null;
            }
        }
    }
}
