/*
 * Sends every request through send. send checks for a host, then on a new thread builds the URL or
 * form, runs the call with OkHttp, parses the body as JSON and lets the caller's Parser build the
 * typed response. Results reach the callback only through deliver or deliverSuccess, which post to
 * the main looper. Failures use three codes: -4 before any thread starts, -2 for a non-2xx status
 * or a body that is not JSON, and -1 for any throwable, including one from the parser. Otherwise
 * the response's own code and message are passed along with the response.
 */
package com.bytedance.sdk.dp.proguard.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.internal.DebugHelper;
import com.bytedance.sdk.dp.proguard.internal.UserSession;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;
import com.bytedance.sdk.dp.proguard.response.ObjectResponse;
import com.bytedance.sdk.dp.proguard.parser.SettingsParser;
import com.bytedance.sdk.dp.proguard.util.DeviceUtils;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.UserAgentHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The one HTTP client of the content server. Every request carries the app's partner, app id,
 * did and user token; the JSON envelope ({ret, msg, req_id, data}) is parsed into a response on
 * a background thread and handed to the callback on the main thread. The host comes from
 * DebugHelper.DebugFlags.getHost().
 */
public final class NetApi {
    /**
     * Volatile is needed for double-checked locking, so another thread never sees a partly built
     * instance.
     */
    private static volatile NetApi instance;
    /**
     * One client serves all calls, so connections are pooled across requests. Connect and read
     * each time out after 10 seconds, which reaches the caller as code -1.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread issued
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetApi getInstance() {
        if (instance == null) {
            synchronized (NetApi.class) {
                if (instance == null) {
                    instance = new NetApi();
                }
            }
        }
        return instance;
    }

    private NetApi() {
    }

    /**
     * Turns the envelope into a response: T's data from the JSON.
     */
    public interface Parser<T extends BaseResponse> {
        /**
         * Receives the whole envelope, not just data. A null result reaches the caller as code -1,
         * because calling isSuccess on it throws inside the caught block.
         */
        T parse(JSONObject json);
    }

    /**
     * The settings (path /dpsdk/settings).
     */
    public void request(ResponseCallback<ObjectResponse> callback) {
        get("/dpsdk/settings", null, json -> {
            // The envelope fields are parsed first. Then the raw data object and its parsed
            // settings are both stored, so readers can use either.
            ObjectResponse response = new ObjectResponse();
            response.parse(json);
            JSONObject data = JsonUtils.getJsonObject(json, "data");
            response.setJson(data);
            response.setData(SettingsParser.parseSettings(data));
            return response;
        }, callback);
    }

    public <T extends BaseResponse> void get(String path, Map<String, String> params, Parser<T> parser,
                                             ResponseCallback<T> callback) {
        send(path, params, false, parser, callback);
    }

    public <T extends BaseResponse> void post(String path, Map<String, String> params, Parser<T> parser,
                                              ResponseCallback<T> callback) {
        send(path, params, true, parser, callback);
    }

    private <T extends BaseResponse> void send(final String path, final Map<String, String> params, final boolean post,
                                               final Parser<T> parser, final ResponseCallback<T> callback) {
        // The host is read once per request. A host change affects only requests started after it.
        final String host = DebugHelper.DebugFlags.getHost();
        if (TextUtils.isEmpty(host)) {
            // Fails without starting a thread, but the callback is still posted to the main
            // thread, never called inline.
            deliver(callback, -4, ErrorMessages.getMessage(-4), null);
            return;
        }
        // A new thread per request, with no pool or queue. Concurrent calls run in parallel and
        // may finish in any order.
        new Thread(() -> {
            try {
                // HttpUrl.get throws on a malformed host plus path, and the catch turns that into
                // code -1.
                HttpUrl.Builder url = HttpUrl.get(host + path).newBuilder();
                FormBody.Builder form = new FormBody.Builder();
                // Common fields go first and caller params after them. In either mode a repeated
                // key is sent twice rather than replaced.
                put(url, form, post, "partner", DPSdkState.partner);
                put(url, form, post, "app_id", DPSdkState.appId);
                put(url, form, post, "did", DeviceUtils.getDid());
                put(url, form, post, "token", UserSession.getInstance().getToken());
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        put(url, form, post, e.getKey(), e.getValue());
                    }
                }
                Request.Builder request = new Request.Builder().url(url.build())
                        .header("User-Agent", UserAgentHelper.getUserAgent());
                // Without a form body the builder stays a GET, so for GET every field travels in
                // the query string.
                if (post) {
                    request.post(form.build());
                }
                // try-with-resources closes the response, releasing its connection even when
                // parsing throws.
                try (Response response = client.newCall(request.build()).execute()) {
                    String body = response.body() == null ? null : response.body().string();
                    JSONObject json = JsonUtils.toJson(body);
                    // A non-2xx status is reported as -2 even if its body is valid JSON, and no
                    // response object is passed.
                    if (!response.isSuccessful() || json == null) {
                        deliver(callback, -2, ErrorMessages.getMessage(-2), null);
                        return;
                    }
                    T result = parser.parse(json);
                    // The parsed success flag decides, not the HTTP status alone. On failure the
                    // parsed response is passed with its code, so callers can read its fields.
                    if (result.isSuccess()) {
                        deliverSuccess(callback, result);
                    } else {
                        deliver(callback, result.getCode(), result.getMessage(), result);
                    }
                }
            } catch (Throwable e) {
                // Any throwable becomes -1, including errors from the parser and from building the
                // request.
                LogUtils.error("NetApi", "request error: " + path, e);
                deliver(callback, -1, ErrorMessages.getMessage(-1), null);
            }
        }, "dpsdk-net").start();
    }

    private static void put(HttpUrl.Builder url, FormBody.Builder form, boolean post, String key, String value) {
        // Null values are dropped, so a missing did or token leaves the field out rather than
        // sending an empty value.
        if (value == null) {
            return;
        }
        if (post) {
            form.add(key, value);
        } else {
            url.addQueryParameter(key, value);
        }
    }

    private <T> void deliverSuccess(final ResponseCallback<T> callback, final T response) {
        // With a null callback the request still runs, but its result is discarded.
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(response));
        }
    }

    private <T> void deliver(final ResponseCallback<T> callback, final int code, final String msg, final T response) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(code, msg, response));
        }
    }
}
