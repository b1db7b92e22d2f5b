/*
 * Loads bid-based native express ads. The caller supplies an AdmInfo with markup; the loader
 * builds a slot around it, requests ads from the SDK, wraps each result in an ExpressAdapter,
 * wires click and show tracking, and renders the ad. It then returns the list to the callback and
 * notifies the app listener. Every failure goes through reportError, which reaches the callback,
 * AdStats and the listener. App listeners are looked up in AdManager's listenerMap by the config's
 * listener key; a null map or a missing entry skips that notification.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdStats;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;
import com.bytedance.sdk.dp.proguard.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeExpressLoader extends ExpressFeedLoader {

    public NativeExpressLoader(AdParams adConfig) {
        super(adConfig);
    }

    /**
     * Empty override, so the parent's release steps do not run for this loader.
     */
    @Override
    protected void onRelease() {

    }

    @Override
    public String getBiddingToken() {
        // prepare() runs before the slot is built. The token request uses the same slot builder as
        // loading, passing true and 5 to the SDK as they stand.
        prepare();
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), true, 5);
    }

    @Override
    protected void loadAd(AdmInfo adm, AdLoader.Callback callback) {
        // Missing or empty markup fails at once with code 0, and no SDK request is made.
        if (adm == null || TextUtils.isEmpty(adm.adm)) {
            reportError(callback, 0, "adm is null");
            LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adConfig.getCodeId() + ", code = " + 0 + ", msg = " + "adm is null");
            return;
        }
        // The markup is attached with withBid, so the SDK loads the ad for that specific bid.
        VfSlot adSlot = createSlotBuilder().withBid(adm.adm).build();
        vfNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                reportError(callback, code, msg);
                LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adConfig.getCodeId() + ", code = " + code + ", msg = " + msg);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                // A null list is recorded as zero loaded and returns without calling the callback
                // or the app listener.
                if (list == null) {
                    AdStats.getInstance().reportLoaded(adConfig, 0);
                    return;
                }
                AdStats.getInstance().reportLoaded(adConfig, list.size());
                LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "load ad rit: " + adConfig.getCodeId() + ", size = " + list.size());
                // Overwritten on each iteration, so the success event carries the id of the last
                // ad. Three ads give the third ad's id; an empty list leaves "".
                String requestId = "";
                List<AdItem> feedAdList = new ArrayList<>();
                for (TTNtExpressObject ad : list) {
                    feedAdList.add(new ExpressAdapter(ad, System.currentTimeMillis()));
                    requestId = AdHelper.getRequestId(ad);
                    // Extra info is captured once per ad at load time and reused by both click and
                    // show, while the request id is re-read at each event.
                    Map<String, Object> extraMap = AdHelper.getExtraInfo(ad);
                    ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {

                        @Override
                        public void onClicked(View view, int type) {
                            AdStats.getInstance().reportClick(adConfig);
                            LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "draw ad clicked");
                            if (AdManager.getInstance().listenerMap != null) {
                                // The map is built as ad_id, then request_id, then the extra
                                // entries. Because putAll comes last, an extra key named
                                // request_id or ad_id replaces the value set just before it.
                                Map<String, Object> map = new HashMap<>();
                                map.put("ad_id", adConfig.getCodeId());
                                map.put("request_id", AdHelper.getRequestId(ad));
                                if (extraMap != null) {
                                    map.putAll(extraMap);
                                }
                                IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adConfig.getListenerKey());
                                if (adListener != null) {
                                    adListener.onDPAdClicked(map);
                                }
                            }
                        }

                        @Override
                        public void onShow(View view, int type) {
                            AdStats.getInstance().reportShow(adConfig);
                            LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "draw ad show");
                            if (AdManager.getInstance().listenerMap != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("ad_id", adConfig.getCodeId());
                                map.put("request_id", AdHelper.getRequestId(ad));
                                if (extraMap != null) {
                                    map.putAll(extraMap);
                                }
                                IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adConfig.getListenerKey());
                                if (adListener != null) {
                                    adListener.onDPAdShow(map);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "draw ad render fail" + " code = " + code + ", msg = " + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.debug("AdLog-LoaderMix4VfNativeExpress", "draw ad render success");
                        }
                    });
                    // Rendering starts only after the interaction listener is attached, so render
                    // and show callbacks reach it.
                    ad.render();
                }

                // The callback runs before the listener's success event. An empty, non-null list
                // still reaches the callback as an empty list, and the event reports ad_count 0
                // with request_id "".
                if (callback != null) {
                    callback.onLoaded(feedAdList);
                }
                if (AdManager.getInstance().listenerMap != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ad_id", adConfig.getCodeId());
                    map.put("ad_count", list.size());
                    map.put("request_id", requestId);
                    IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adConfig.getListenerKey());
                    if (adListener != null) {
                        adListener.onDPAdRequestSuccess(map);
                    }
                }
            }
        });
    }

    /**
     * Empty override, so pausing does nothing for this loader.
     */
    @Override
    public void onPause() {

    }

    /**
     * The single failure path: it notifies the callback if present, always records stats, then
     * sends the listener a map holding only ad_id.
     */
    private void reportError(AdLoader.Callback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
        AdStats.getInstance().reportLoadFailed(adConfig, code, msg);
        if (AdManager.getInstance().listenerMap != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adConfig.getCodeId());
            IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adConfig.getListenerKey());
            if (adListener != null) {
                adListener.onDPAdRequestFail(code, msg, map);
            }
        }
    }
}
