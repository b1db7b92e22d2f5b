/*
 * Forwards SDK start-up steps to static methods of an init proxy class that is found by name at
 * run time. Each call does its own lookup and catches every Throwable, so a missing proxy never
 * stops the caller. init failures are printed as a stack trace rather than logged, and
 * getVodVersion falls back to "0.0".
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

public class WidgetInitializer {
    public static void init(Context context, DPSdkConfig config) {
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPInitProxy").method("init", Context.class, DPSdkConfig.class).invokeStatic(context, config);
        } catch (Throwable e) {
            // Unlike the other methods here, failures go to the standard error stack trace rather
            // than LogUtils.
            e.printStackTrace();
        }
    }

    public static String getVodVersion() {
        try {
            // A null returned by the proxy passes through as null; only a thrown error leads to
            // the "0.0" fallback.
            return (String) ReflectUtils.forName("com.bytedance.sdk.dp.DPInitProxy").method("getVodVersion").invokeStatic();
        } catch (Throwable e) {
            return "0.0";
        }
    }

    public static void setTokenResult(boolean available) {
        try {
            // The boolean is boxed for the call and matched against a primitive boolean parameter.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPInitProxy").method("setTokenResult", boolean.class).invokeStatic(available);
        } catch (Throwable e) {
            LogUtils.debug("RInitHelper", "setTokenResult reflect error: ", e);
        }
    }

    public static void drawPreload() {
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPInitProxy").method("drawPreload").invokeStatic();
        } catch (Throwable e) {
            LogUtils.debug("RInitHelper", "drawPreload reflect error: ", e);
        }
    }

    /**
     * Calls a separate proxy method from drawPreload; failures are logged under the same tag.
     */
    public static void drawPreload2() {
        try {
            ReflectUtils.forName("com.bytedance.sdk.dp.DPInitProxy").method("drawPreload2").invokeStatic();
        } catch (Throwable e) {
            LogUtils.debug("RInitHelper", "drawPreload2 reflect error: ", e);
        }
    }
}
