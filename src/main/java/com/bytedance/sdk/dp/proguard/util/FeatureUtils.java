package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.bridge.LuckUtils;

/**
 * Feature switches of the draw feed.
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    /**
     * The native draw ad code is used when given; else the express ad code.
     */
    public static boolean useNativeAdCode(String adCodeId, String nativeAdCodeId) {
        return !TextUtils.isEmpty(nativeAdCodeId);
    }

    /**
     * Scene mode 2 (a fixed list of items opened from another page) shows no ads.
     */
    public static boolean isAdForbidden(int sceneMode) {
        return sceneMode == 2;
    }

    public static boolean isLuckEnabled() {
        return LuckUtils.isRedEnabled();
    }
}
