/*
 * Wraps android.util.Log with a global on/off switch and a shared tag prefix. Every overload
 * passes down to the three-argument form for its level, which checks enabled before logging.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    /**
     * Starts false, so nothing is logged until something sets it to true.
     */
    public static boolean enabled;

    public static void debug(String msg) {
        debug("DPSdk", msg);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    /**
     * A null throwable is accepted by Log and simply leaves out the stack trace.
     */
    public static void debug(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.d(tag(tag), msg, t);
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.i(tag(tag), msg, t);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.w(tag(tag), msg, t);
        }
    }

    public static void error(String msg) {
        error("DPSdk", msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag(tag), msg, t);
        }
    }

    /**
     * Every tag gets the "DPSdk-" prefix; a null or empty tag becomes "DPSdk-DPSdk".
     */
    private static String tag(String tag) {
        return "DPSdk-" + (TextUtils.isEmpty(tag) ? "DPSdk" : tag);
    }
}
