package com.bytedance.sdk.dp.proguard.global;

import com.bytedance.sdk.dp.IDPLuckListener;

/**
 * The red-packet SDK's play listeners (for the draw page and for the play page), set by its bridge.
 */
public final class LuckListeners {
    public static IDPLuckListener defaultListener;
    public static IDPLuckListener typeOneListener;

    private LuckListeners() {
    }
}
