package com.bytedance.sdk.dp.proguard.internal;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.proguard.bridge.LuckUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

/**
 * The red-packet (luck) SDK's floating view on a feed page, got from its bridge; none while that
 * SDK is not initialized.
 */
public final class LuckHelper {
    /**
     * The red-packet SDK's listener of grid item clicks, set by its bridge.
     */
    public static IDPGridListener gridListener;

    private LuckHelper() {
    }

    public static View createView(Context context, int scene) {
        if (!LuckUtils.isRedInitialized()) {
            return null;
        }
        try {
            return (View) ReflectUtils.forName("com.bytedance.sdk.dp.DPRedBridge")
                    .method("getFloatView", Context.class, int.class).invokeStatic(context, scene);
        } catch (Throwable e) {
            return null;
        }
    }
}
