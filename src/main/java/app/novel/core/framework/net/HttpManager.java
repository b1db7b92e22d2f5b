package app.novel.core.framework.net;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The novel part's plain HTTP client (files and pages outside the novel API), one per process.
 */
public class HttpManager {
    private static HttpManager instance;

    public final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public HttpRequestBuilder newRequest(Context context) {
        return new HttpRequestBuilder(client);
    }
}
