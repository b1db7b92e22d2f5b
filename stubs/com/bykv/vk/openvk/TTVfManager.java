// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): makes loaders; without an SDK there is no bidding token.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }

    public String getBiddingToken(VfSlot slot, boolean express, int type) {
        return "";
    }
}
