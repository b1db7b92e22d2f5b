/*
 * Exposes the live-streaming feature through static methods of a bridge class that is found by
 * name at run time, so callers compile and run whether or not that class is packaged. Two probes
 * report whether the bridge class and the live service can be reached. Every other method first
 * requires DPSdkState.liveConfig to be non-null and otherwise does nothing or returns null. Any
 * Throwable from the lookup or the call is swallowed, so callers see a missing bridge, a failed
 * call and an absent config the same way: null, false or no effect.
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

public class LiveHelper {

    /**
     * Returns false only for ClassNotFoundException; Class.forName(String) also initializes the
     * class, and errors such as linkage or initializer failures are not caught here.
     */
    public static boolean isLiveBridgeAvailable() {
        try {
            Class.forName("com.bytedance.sdk.dp.DPLiveBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTTPlayerInitialized() {
        boolean ttPlayerInit = false;
        try {
            // The unboxing cast throws NullPointerException if the bridge returns null; that is
            // caught, so the result stays false.
            ttPlayerInit = (boolean) ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("isTTPlayerInit").invokeStatic();
        } catch (Throwable ignored) {
        }
        LogUtils.debug("RLiveHelper", "isTTPlayerInitialized: " + ttPlayerInit);
        return ttPlayerInit;
    }

    public static boolean isLiveInitialized() {
        boolean isLiveInitialized = false;
        try {
            // Initialization is judged only by getLiveService returning non-null; a missing class
            // or any thrown error also counts as not initialized.
            Object obj = ReflectUtils.forName("com.bytedance.android.livesdkapi.TTLiveService").method("getLiveService").invokeStatic();
            isLiveInitialized = obj != null;
        } catch (Throwable ignored) {
        }
        LogUtils.debug("RLiveHelper", "isLiveInitialized: " + isLiveInitialized);
        return isLiveInitialized;
    }

    public static void setEnv() {
        // Without a live config there are no license fields to pass, so the bridge is never told
        // the environment.
        if (DPSdkState.liveConfig == null) {
            return;
        }
        try {
            String appName = DPSdkState.liveConfig.mAppName;
            String appId = DPSdkState.liveConfig.mAppId;
            // TextUtils.isEmpty treats both null and "" as empty, so either value falls back to
            // the SDK-wide value.
            if (TextUtils.isEmpty(appName)) {
                appName = ClipboardUtils.getAppName();
            }
            if (TextUtils.isEmpty(appId)) {
                appId = DPSdkState.appId;
            }
            // All four parameters are String, so the argument order (license name, license dir,
            // app id, app name) is checked by nothing at compile time; swapping two values still
            // resolves and runs.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("setEnv", String.class, String.class, String.class, String.class)
                    .invokeStatic(DPSdkState.liveConfig.mLicenseName, DPSdkState.liveConfig.mLicenseDir, appId, appName);
        } catch (Throwable ignored) {
        }
    }

    public static View getFollowListView(Context context, String logPrefix, int pageSize, int marginTop, int marginBottom) {
        if (DPSdkState.liveConfig == null) {
            return null;
        }
        try {
            // Returns null if the config is absent, the call fails, or the result is not a View,
            // because the failed cast is caught as well.
            return (View) ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListView", Context.class, String.class, int.class, int.class, int.class)
                    .invokeStatic(context, logPrefix, pageSize, marginTop, marginBottom);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static void refreshFollowListView(View view) {
        if (DPSdkState.liveConfig == null) {
            return;
        }
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("refreshFollowListView", View.class)
                    .invokeStatic(view);
        } catch (Throwable ignored) {
        }
    }

    public static LiveData<Boolean> getFollowListEmpty(View view) {
        if (DPSdkState.liveConfig == null) {
            return null;
        }
        try {
            // The cast is unchecked because of erasure: a LiveData holding another type passes
            // here and only fails when an observer reads its value as Boolean.
            return (LiveData<Boolean>) ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListEmpty", View.class)
                    .invokeStatic(view);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static LiveData<Boolean> getFollowListError(View view) {
        if (DPSdkState.liveConfig == null) {
            return null;
        }
        try {
            return (LiveData<Boolean>) ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListError", View.class)
                    .invokeStatic(view);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static View getLiveCardView(Context context, int width, int height) {
        if (DPSdkState.liveConfig == null) {
            return null;
        }
        try {
            return (View) ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getLiveCardView", Context.class, int.class, int.class)
                    .invokeStatic(context, width, height);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static void bindRoom(View view, String roomId, String groupId, String anchorId,
                                String source, boolean resetBackground, boolean isTikTokUrl, boolean autoPlay) {
        if (DPSdkState.liveConfig == null) {
            return;
        }
        try {
            // Lookup uses boolean.class for the last three parameters; the boxed arguments passed
            // to the call are unboxed to match.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("bindRoom",
                    View.class, String.class, String.class, String.class, String.class, boolean.class,
                    boolean.class, boolean.class)
                    .invokeStatic(view, roomId, groupId, anchorId, source, resetBackground, isTikTokUrl, autoPlay);
        } catch (Throwable ignored) {
        }
    }

    public static void startPreview(View view) {
        if (DPSdkState.liveConfig == null) {
            return;
        }
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("startPreview", View.class).invokeStatic(view);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Both the View and the boolean are forwarded unchanged; with no live config the call is
     * skipped.
     */
    public static void stopPreview(View view, boolean isResume) {
        if (DPSdkState.liveConfig == null) {
            return;
        }
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPLiveBridge").method("stopPreview", View.class, boolean.class)
                    .invokeStatic(view, isResume);
        } catch (Throwable ignored) {
        }
    }
}
