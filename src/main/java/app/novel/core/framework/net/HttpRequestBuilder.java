/*
 * Collects a GET request's url, headers and timeouts; build() derives a client with those timeouts
 * from the shared one and pairs it with the finished request. HttpCall.enqueue runs that on
 * OkHttp's background threads: a network failure goes to onError, and any received response goes
 * to parse.
 */
package app.novel.core.framework.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.novel.sdk.http.client.HttpCallback;
import app.novel.sdk.http.client.HttpResponse;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds one GET request: url, headers and timeouts in ms; build() gives the call to enqueue.
 */
public class HttpRequestBuilder {
    private final OkHttpClient client;
    private final Request.Builder request = new Request.Builder();
    /**
     * Each timeout stays 10000 ms unless its setter is called.
     */
    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;

    public HttpRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        // A null name, or a null or empty value, skips the header without error.
        if (name != null && value != null && !value.isEmpty()) {
            request.addHeader(name, value);
        }
        return this;
    }

    public HttpRequestBuilder connectTimeout(long ms) {
        connectTimeout = ms;
        return this;
    }

    public HttpRequestBuilder readTimeout(long ms) {
        readTimeout = ms;
        return this;
    }

    public HttpRequestBuilder writeTimeout(long ms) {
        writeTimeout = ms;
        return this;
    }

    public HttpRequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public HttpCall build() {
        // newBuilder shares the base client's pool and dispatcher while leaving the shared
        // client's own timeouts unchanged.
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build();
        return new HttpCall(timed, request.build());
    }

    /** A built request, run in the background by enqueue. */
    public static class HttpCall {
        private final OkHttpClient client;
        private final Request request;

        HttpCall(OkHttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        public void enqueue(final HttpCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    try {
                        // 304 is treated like success; other non-success codes call onFailure and
                        // then still reach parse, so the callback gets both.
                        if (!response.isSuccessful() && response.code() != 304) {
                            callback.onFailure(request.url().toString(), response.code());
                        }
                        callback.parse(new HttpResponse(response));
                    } finally {
                        // Closed in finally once parse returns or throws, so parse must read the
                        // body before it returns.
                        response.close();
                    }
                }
            });
        }
    }
}
