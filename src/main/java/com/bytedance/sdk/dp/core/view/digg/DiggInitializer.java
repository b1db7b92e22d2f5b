package com.bytedance.sdk.dp.core.view.digg;

import com.bytedance.sdk.dp.proguard.util.SdkMonitor;

/**
 * Loads the like (digg) cache from disk before the like buttons read it.
 */
public final class DiggInitializer {
    private DiggInitializer() {
    }

    public static void init() {
        SdkMonitor.getInstance();
    }
}
