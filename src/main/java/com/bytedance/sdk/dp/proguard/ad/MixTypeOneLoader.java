/*
 * The bid version of the draw-feed express loader: it gives out a bidding token for this slot's
 * settings and loads only with a won bid payload.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

/**
 * Draw-feed express video ads by bid (type 1): loads the ad the bid payload won.
 */
public class MixTypeOneLoader extends TypeOneLoader {

    public MixTypeOneLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    public String getBiddingToken() {
        prepare();
        // Differs from the draw-feed native bid loader's token call only in passing true as the
        // second argument.
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), true, 9);
    }

    @Override
    protected void loadAd(AdmInfo adm, Callback callback) {
        // A null or empty payload fails with code 0 without calling the ad network.
        if (adm == null || TextUtils.isEmpty(adm.adm)) {
            onLoadFailed(callback, 0, "adm is null");
            return;
        }
        // The loaded ads go through the shared express listener, which wraps each ad, reports its
        // shows and clicks and renders it.
        vfNative.loadExpressDrawVf(createSlotBuilder().withBid(adm.adm).build(), expressListener(callback));
    }
}
