package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.sdk.dp.proguard.settings.FeedConfig;

/**
 * Creates the settings holder before the first screen asks for it.
 */
public final class SdkPreloader {
    private SdkPreloader() {
    }

    public static void init() {
        FeedConfig.getInstance();
    }
}
