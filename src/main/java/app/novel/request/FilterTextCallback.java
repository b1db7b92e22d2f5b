/*
 * Handles the response of a filter-text download. On success it saves the Last-Modified header and
 * the trimmed body into the NOVEL_SP_READER preferences and returns the trimmed text. Failures and
 * errors are ignored.
 */
package app.novel.request;

import android.text.TextUtils;

import okhttp3.Headers;

import app.novel.sdk.http.client.HttpCallback;
import app.novel.sdk.http.client.HttpResponse;
import app.shelf.prefs.PrefsStore;

/**
 * 小说过滤词
 */
public final class FilterTextCallback implements HttpCallback {

    @Override
    public Object parse(HttpResponse response) {
        // A null or unsuccessful response returns null and writes nothing.
        if (response == null || !response.response.isSuccessful()) {
            return null;
        }

        // last-modified
        Headers headers = response.getHeaderHolder().headers;
        String lastMod = "";
        if (headers != null) {
            lastMod = headers.get("Last-Modified");
        }
        // A missing header leaves the previously saved value in place.
        if (!TextUtils.isEmpty(lastMod)) {
            PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                    .putString("key_huangfan_fiter_last_modified", lastMod).apply();
        }

        // records
        String body = null;
        try {
            body = response.readBody();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String records = null;
        // An empty or unreadable body returns null and keeps the stored text.
        if (!TextUtils.isEmpty(body)) {
            records = body.trim();
            PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                    .putString("key_huangfan_filter_text", records).apply();
        }
        return records;
    }

    @Override
    public void onFailure(String url, int statusCode) {
    }

    @Override
    public void onError(Exception e) {
    }
}
