/*
 * Loads native list ads through the ad SDK's list call and wraps each returned object as a
 * VfAdapter. Results and errors are passed to the base class's onLoadSuccess and onLoadFailed.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Native (self-rendered) ads in a list, e.g. the video card's (type 3).
 */
public class TypeThreeLoader extends AdLoader {

    public TypeThreeLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadAd(AdmInfo adm, final Callback callback) {
        vfNative.loadVfList(createSlotBuilder().build(), new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadFailed(callback, code, msg);
            }

            @Override
            public void onVfListLoad(List<TTVfObject> list) {
                List<AdItem> items = new ArrayList<>();
                // Empty for a null or empty list; otherwise the id of the last ad in the loop,
                // e.g. with two ads the second one's id.
                String requestId = "";
                if (list != null) {
                    for (TTVfObject ad : list) {
                        items.add(new VfAdapter(ad, System.currentTimeMillis()));
                        requestId = AdHelper.getRequestId(ad);
                    }
                }
                // Runs for an empty list too; onLoadSuccess then tells the host nothing was
                // filled.
                onLoadSuccess(callback, items, requestId);
            }
        });
    }
}
