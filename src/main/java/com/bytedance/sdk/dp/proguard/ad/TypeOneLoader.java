package com.bytedance.sdk.dp.proguard.ad;

import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;

/**
 * Express full-screen video ads for the draw feed (type 1).
 */
public class TypeOneLoader extends ExpressFeedLoader {

    public TypeOneLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadAd(AdmInfo adm, Callback callback) {
        vfNative.loadExpressDrawVf(createSlotBuilder().build(), expressListener(callback));
    }
}
