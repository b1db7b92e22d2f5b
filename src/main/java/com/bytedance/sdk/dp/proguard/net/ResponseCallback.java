package com.bytedance.sdk.dp.proguard.net;

/**
 * Result of one request to the content server, delivered on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    /**
     * code is the server's "ret" (or a negative local error), response what could be parsed.
     */
    void onFailure(int code, String msg, T response);
}
