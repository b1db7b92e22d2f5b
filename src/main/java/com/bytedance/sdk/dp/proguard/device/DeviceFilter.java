/*
 * Reports a device as excluded when RuntimeFlags flags an affected ROM, or when a vendor ROM runs
 * the one listed model.
 */
package com.bytedance.sdk.dp.proguard.device;

import android.os.Build;

import com.bytedance.sdk.dp.proguard.util.RuntimeFlags;

class DeviceFilter {

    static boolean isExcluded() {
        return RuntimeFlags.isAffectedRom() || isExcludedModel();
    }

    private static boolean isExcludedModel() {
        return RuntimeFlags.isVendorRom() && "1707-A01".equals(Build.MODEL.toUpperCase());
    }
}
