/*
 * Minimal BaseAdItem over an SDK reward video object. Request id and extra info come from
 * AdHelper, which explicitly recognises TTRdVideoObject; the AdParams given at construction is
 * stored alongside the ad.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.sdk.dp.proguard.adcore.BaseAdItem;

import java.util.Map;

class RdVideoAdapter extends BaseAdItem {

    private TTRdVideoObject rdVideoObject;
    private AdParams adConfig;

    RdVideoAdapter(TTRdVideoObject ad, AdParams adConfig) {
        this.rdVideoObject = ad;
        this.adConfig = adConfig;
    }

    @Override
    public String getRequestId() {
        return AdHelper.getRequestId(rdVideoObject);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdHelper.getExtraInfo(rdVideoObject);
    }
}
