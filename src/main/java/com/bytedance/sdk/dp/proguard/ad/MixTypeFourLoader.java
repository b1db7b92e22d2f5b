/*
 * The bid version of the draw-feed native loader: it gives out a bidding token for this slot's
 * settings and loads only with a won bid payload.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

/**
 * Draw-feed native video ads by bid (type 4): loads the ad the bid payload won.
 */
public class MixTypeFourLoader extends TypeFourLoader {

    public MixTypeFourLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    public String getBiddingToken() {
        prepare();
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), false, 9);
    }

    @Override
    protected void loadAd(AdmInfo adm, Callback callback) {
        // A null or empty payload fails with code 0 without calling the ad network.
        if (adm == null || TextUtils.isEmpty(adm.adm)) {
            onLoadFailed(callback, 0, "adm is null");
            return;
        }
        // withBid adds the payload to the same slot that is built when there is no bid.
        vfNative.loadDrawVfList(createSlotBuilder().withBid(adm.adm).build(), drawListener(callback));
    }
}
