/*
 * Minimal BaseAdItem over an SDK TTNtObject that exposes only the request id and extra info,
 * delegating both lookups to AdHelper on each call.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTNtObject;
import com.bytedance.sdk.dp.proguard.adcore.BaseAdItem;

import java.util.Map;

class NtAdapter extends BaseAdItem {

    private TTNtObject ntObject;

    NtAdapter(TTNtObject ad) {
        this.ntObject = ad;
    }

    @Override
    public String getRequestId() {
        return AdHelper.getRequestId(ntObject);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdHelper.getExtraInfo(ntObject);
    }
}
