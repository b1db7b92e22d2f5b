// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): the manager that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context ctx) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context ctx) {}
}
