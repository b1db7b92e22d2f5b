package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The widgets' ads: each widget registers its host ad listener under its params hash, and asks
 * for ads to be loaded ahead. Loading goes to the ad SDK; the ad SDK of this build serves no ad,
 * so the listener hears a request that was not filled.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Map<String, IDPAdListener> listenerMap = new ConcurrentHashMap<>();
    private final Map<String, List<FeedAd>> loaded = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {
    }

    public void init(int type, AdParams params, IDPAdListener listener) {
        if (params != null && listener != null) {
            listenerMap.put(params.getListenerKey(), listener);
        }
    }

    public void preload(AdParams params, int count) {
        if (params == null || TextUtils.isEmpty(params.getCodeId())) {
            return;
        }
        IDPAdListener listener = listenerMap.get(params.getListenerKey());
        if (listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", params.getCodeId());
            listener.onDPAdRequest(map);
            listener.onDPAdFillFail(map);
        }
    }

    /**
     * A loaded ad for the request, taken from the cache; null when none is loaded.
     */
    public FeedAd obtainAd(AdParams params) {
        List<FeedAd> ads = params == null ? null : loaded.get(params.getCodeId() == null ? "" : params.getCodeId());
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        return ads.remove(0);
    }

    public void release(int hash) {
        listenerMap.remove(String.valueOf(hash));
    }
}
