package app.novel.detail.ad;

/**
 * Answer of a reward-video material request: the raw ad answer as text, or the prepared material.
 */
public interface AdResponseListener {
    void onResponse(String adResponse);

    void onResponse(Object result);
}
