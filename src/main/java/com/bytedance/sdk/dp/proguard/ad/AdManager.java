package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdLoaderFactory;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The widgets' ads: each widget registers its host ad listener under its params hash and the ad
 * type of its requests, and asks for ads to be loaded ahead; loaded ads wait per ad code until a
 * page takes one. Loading goes through the loader the factory picks for the type (a bidding loader
 * when the request carries a bid payload).
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Map<String, IDPAdListener> listenerMap = new ConcurrentHashMap<>();
    private final Map<String, List<AdItem>> loaded = new ConcurrentHashMap<>();
    private final AdLoaderFactory factory = new AdFactory();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {
    }

    public void init(int type, AdParams params, IDPAdListener listener) {
        if (params == null) {
            return;
        }
        params.setType(type);
        if (listener != null) {
            listenerMap.put(params.getListenerKey(), listener);
        }
    }

    /**
     * Loads ads ahead for the request; they are kept until a page takes one.
     */
    public void preload(AdParams params, int count) {
        if (params == null || TextUtils.isEmpty(params.getCodeId())) {
            return;
        }
        load(params, null, null);
    }

    /**
     * An ad for one page: a kept one if there is, else one loaded now (by bid when the request
     * carries the feed item's bid payload).
     */
    public void loadAd(AdParams params, AdRequest request, AdLoader.Callback callback) {
        AdItem ad = obtainAd(params);
        if (ad != null) {
            callback.onLoaded(Collections.singletonList(ad));
            return;
        }
        if (params == null || TextUtils.isEmpty(params.getCodeId())) {
            callback.onFailed(-1, "no ad code");
            return;
        }
        load(params, request == null ? null : request.getParam(), callback);
    }

    private void load(final AdParams params, String adm, AdLoader.Callback callback) {
        boolean bid = !TextUtils.isEmpty(adm);
        IDPAdListener listener = listenerMap.get(params.getListenerKey());
        AdLoader loader = factory.createAd(bid, params.getType(), params, listener);
        if (loader == null) {
            if (callback != null) {
                callback.onFailed(-1, "no loader for ad type " + params.getType());
            }
            return;
        }
        if (listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", params.getCodeId());
            listener.onDPAdRequest(map);
        }
        if (callback == null) {
            callback = new AdLoader.Callback() {
                @Override
                public void onLoaded(List<AdItem> list) {
                    List<AdItem> ads = loaded.get(params.getCodeId());
                    if (ads == null) {
                        ads = Collections.synchronizedList(new ArrayList<AdItem>());
                        loaded.put(params.getCodeId(), ads);
                    }
                    ads.addAll(list);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            };
        }
        loader.load(bid ? new AdmInfo(adm) : null, callback);
    }

    public boolean hasAd(AdParams params) {
        List<AdItem> ads = params == null ? null : loaded.get(params.getCodeId() == null ? "" : params.getCodeId());
        return ads != null && !ads.isEmpty();
    }

    /**
     * A loaded ad for the request, taken from the cache; null when none is loaded.
     */
    public AdItem obtainAd(AdParams params) {
        List<AdItem> ads = params == null ? null : loaded.get(params.getCodeId() == null ? "" : params.getCodeId());
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        return ads.remove(0);
    }

    public void release(int hash) {
        listenerMap.remove(String.valueOf(hash));
    }
}
