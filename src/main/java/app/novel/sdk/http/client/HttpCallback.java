package app.novel.sdk.http.client;

/**
 * Receives the outcome of a plain HTTP request made with HttpRequestBuilder: parse gets every
 * answer the server gave, onFailure a status outside 2xx, onError a failed exchange.
 */
public interface HttpCallback {
    Object parse(HttpResponse response);

    void onFailure(String url, int statusCode);

    void onError(Exception e);
}
