package com.bytedance.sdk.dp.proguard.adcore;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.ad.AdParams;

/**
 * Makes the loader for an ad request: bidding or not, and the ad type.
 */
public interface AdLoaderFactory {
    AdLoader createAd(boolean reward, int type, AdParams adConfig, IDPAdListener listener);
}
