package com.bytedance.sdk.dp.proguard.adcore;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads of one request through the ad SDK and hands them on wrapped as AdItems. A load
 * with a bid payload (AdmInfo) loads the ad that bid won; otherwise the SDK picks.
 */
public abstract class AdLoader {
    protected final AdParams adConfig;
    protected TTVfNative vfNative;

    public interface Callback {
        void onLoaded(List<AdItem> list);

        void onFailed(int code, String msg);
    }

    public AdLoader(AdParams adConfig) {
        this.adConfig = adConfig;
    }

    public void load(AdmInfo adm, Callback callback) {
        prepare();
        loadAd(adm, callback);
    }

    protected abstract void loadAd(AdmInfo adm, Callback callback);

    /**
     * The token the content server bids with; a loader that does not bid has none.
     */
    public String getBiddingToken() {
        return null;
    }

    public void onPause() {
    }

    public void release() {
        onRelease();
    }

    protected void onRelease() {
    }

    /**
     * Makes the SDK loader once.
     */
    protected void prepare() {
        if (vfNative == null) {
            vfNative = TTVfSdk.getVfManager().createVfNative(AppContext.getContext());
        }
    }

    protected VfSlot.Builder createSlotBuilder() {
        return new VfSlot.Builder()
                .setCodeId(adConfig.getCodeId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                .setImageAcceptedSize(1080, 1920);
    }

    /**
     * Loaded ads: counted, handed to the callback, then the host hears of the request's success
     * (or that nothing was filled).
     */
    protected void onLoadSuccess(Callback callback, List<AdItem> list, String requestId) {
        AdStats.getInstance().reportLoaded(adConfig, list.size());
        if (callback != null) {
            callback.onLoaded(list);
        }
        IDPAdListener listener = hostListener();
        if (listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adConfig.getCodeId());
            if (list.isEmpty()) {
                listener.onDPAdFillFail(map);
                return;
            }
            map.put("ad_count", list.size());
            map.put("request_id", TextUtils.isEmpty(requestId) ? "" : requestId);
            listener.onDPAdRequestSuccess(map);
        }
    }

    protected void onLoadFailed(Callback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
        AdStats.getInstance().reportLoadFailed(adConfig, code, msg);
        IDPAdListener listener = hostListener();
        if (listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adConfig.getCodeId());
            listener.onDPAdRequestFail(code, msg, map);
        }
    }

    private IDPAdListener hostListener() {
        return AdManager.getInstance().listenerMap.get(adConfig.getListenerKey());
    }
}
