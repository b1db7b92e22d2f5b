/*
 * Loads native draw-feed video ads through the ad SDK's draw list call and wraps each returned
 * object as a DrawAdapter. AdLoader.load runs prepare before loadAd, so vfNative is set by the
 * time it is used here. Results and errors go back through the base class's onLoadSuccess and
 * onLoadFailed.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Native full-screen video ads for the draw feed (type 4); their videos are preloaded when the
 * settings allow.
 */
public class TypeFourLoader extends AdLoader {

    public TypeFourLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadAd(AdmInfo adm, Callback callback) {
        // Relies on load having called prepare first, because vfNative is null before that.
        vfNative.loadDrawVfList(createSlotBuilder().build(), drawListener(callback));
    }

    protected TTVfNative.DrawVfListListener drawListener(final Callback callback) {
        return new TTVfNative.DrawVfListListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadFailed(callback, code, msg);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawVfObject> list) {
                List<AdItem> items = new ArrayList<>();
                // Stays empty for a null or empty list; otherwise it ends as the last ad's id,
                // e.g. for three ads only the third one's id is kept.
                String requestId = "";
                if (list != null) {
                    for (TTDrawVfObject ad : list) {
                        // Each wrapper is stamped with the time it is made, not one time for the
                        // whole batch.
                        items.add(new DrawAdapter(ad, System.currentTimeMillis()));
                        requestId = AdHelper.getRequestId(ad);
                        if (AdHelper.isVideoPreloadEnabled(ad)) {
                            AdHelper.preloadVideo(ad);
                        }
                    }
                }
                // An empty list still goes through the success path, where onLoadSuccess reports a
                // fill failure to the host.
                onLoadSuccess(callback, items, requestId);
            }
        };
    }
}
