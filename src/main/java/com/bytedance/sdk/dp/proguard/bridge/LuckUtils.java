/*
 * Decides whether the red feature may run, and starts it through a bridge class found by name. Two
 * class-presence probes run at most once each and are cached in static int fields. isRedEnabled
 * and initRed apply the same three conditions: the lucky-cat class is present, the empower-manager
 * class is absent, and luckConfig enables the feature. Only an init call that returns without
 * throwing sets redInitialized, and that flag gates notifyUserInfo and getDrawView.
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.host.PageHost;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

public class LuckUtils {
    // -1: not checked yet, 0: class present, 1: class missing
    private static int luckyCatState = -1;
    /**
     * Uses the same -1/0/1 encoding as luckyCatState, for the empower-manager class.
     */
    private static int pangolinState = -1;
    /**
     * Becomes true only after the bridge init returns without throwing; nothing here sets it back
     * to false.
     */
    private static boolean redInitialized;

    public static boolean isRedEnabled() {
        boolean has = hasLuckyCat();
        boolean abroad = hasEmpowerManager();
        boolean config = DPSdkState.luckConfig != null && DPSdkState.luckConfig.mEnableLuck;
        // Example: lucky-cat class present, empower-manager class present and luck enabled gives
        // true, true, true, so the result is false because the second probe must be absent.
        return has && !abroad && config;
    }

    public static boolean hasLuckyCat() {
        // The probe runs once; after that the cached result holds for the life of the process.
        if (luckyCatState < 0) {
            try {
                Class.forName("com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK");
                luckyCatState = 0;
            } catch (ClassNotFoundException e) {
                luckyCatState = 1;
            }
        }
        return luckyCatState == 0;
    }

    public static boolean hasEmpowerManager() {
        if (pangolinState < 0) {
            try {
                Class.forName("com.bytedance.pangolin.empower.EPManager");
                pangolinState = 0;
            } catch (ClassNotFoundException e) {
                pangolinState = 1;
            }
        }
        return pangolinState == 0;
    }

    public static boolean isRedInitialized() {
        return redInitialized;
    }

    public static void initRed() {
        boolean has = hasLuckyCat();
        boolean abroad = hasEmpowerManager();
        boolean config = DPSdkState.luckConfig != null && DPSdkState.luckConfig.mEnableLuck;
        LogUtils.debug("RRedHelper", "red init start: " + has + ", " + abroad + ", " + config);
        // redInitialized is not checked first, so each call that meets the conditions invokes the
        // bridge init again.
        if (has && !abroad && config) {
            try {
                ReflectUtils.forName("com.bytedance.sdk.dp.DPRedBridge").method("init").invokeStatic();
                redInitialized = true;
            } catch (Throwable e) {
                LogUtils.error("RRedHelper", "red init error: ", e);
            }
        }
        LogUtils.debug("RRedHelper", "red init: " + redInitialized);
    }

    public static void notifyUserInfo() {
        if (!isRedInitialized()) {
            return;
        }
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPRedBridge").method("notifyUserInfo").invokeStatic();
        } catch (Throwable ignored) {
        }
    }

    public static PageHost getDrawView(Context context) {
        if (!isRedInitialized()) {
            return null;
        }
        try {
            // Null comes back both when red is not initialized and when the reflective call or the
            // cast fails.
            return (PageHost) ReflectUtils.forName("com.bytedance.sdk.dp.DPRedBridge").method("getDrawView", Context.class).invokeStatic(context);
        } catch (Throwable e) {
            return null;
        }
    }
}
