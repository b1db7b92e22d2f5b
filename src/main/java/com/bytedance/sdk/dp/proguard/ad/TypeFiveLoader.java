/*
 * Loads one ad per request through loadRdVideoVr and passes it on wrapped in an RdVideoAdapter
 * that carries this loader's config; errors go to onLoadFailed.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward video ads (type 5).
 */
public class TypeFiveLoader extends AdLoader {

    public TypeFiveLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadAd(AdmInfo adm, final Callback callback) {
        // adm is not used here; the slot comes from the ad config alone.
        vfNative.loadRdVideoVr(createSlotBuilder().build(), new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadFailed(callback, code, msg);
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                List<AdItem> items = new ArrayList<>();
                // A null ad still goes to onLoadSuccess, with an empty list.
                if (ad != null) {
                    items.add(new RdVideoAdapter(ad, adConfig));
                }
                onLoadSuccess(callback, items, AdHelper.getRequestId(ad));
            }

            @Override
            public void onRdVideoCached() {
            }
        });
    }
}
