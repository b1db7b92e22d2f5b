package app.main.novel.ad.banner.model;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.util.AdListener;

/**
 * Takes the banner answer ({"list": [entries]}) into the loader's queue and, unless told only to
 * fill the queue, shows its first entry; an empty or failed answer reports the failure.
 */
public class AdRequestCallback implements AdListener<JSONObject> {
    public final BaseAdLoader loader;
    public final AdLoadCallback callback;
    public final boolean fillOnly;

    public AdRequestCallback(BaseAdLoader loader, AdLoadCallback callback, boolean fillOnly) {
        this.loader = loader;
        this.callback = callback;
        this.fillOnly = fillOnly;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray list = result == null ? null : result.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                AdData ad = AdData.parse(list.optJSONObject(i));
                if (ad != null) {
                    loader.ads.add(ad);
                }
            }
        }
        if (fillOnly || callback == null) {
            return;
        }
        if (loader.ads.isEmpty()) {
            callback.onLoadFailed();
        } else {
            callback.onAdLoaded(loader.ads.remove(0));
        }
    }

    @Override
    public void onError() {
        if (!fillOnly && callback != null) {
            callback.onLoadFailed();
        }
    }
}
