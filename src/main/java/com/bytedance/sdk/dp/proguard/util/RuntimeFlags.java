package com.bytedance.sdk.dp.proguard.util;

import android.os.Build;

/**
 * ROM checks for devices whose players misbehave.
 */
public final class RuntimeFlags {
    private RuntimeFlags() {
    }

    /**
     * The 360 (QiKU) phones' ROM.
     */
    public static boolean isVendorRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        return maker.contains("360") || maker.contains("QIKU");
    }

    /**
     * Android 5.0 (API 21) ROMs.
     */
    public static boolean isAffectedRom() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }
}
