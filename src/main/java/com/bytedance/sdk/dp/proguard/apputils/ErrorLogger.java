package com.bytedance.sdk.dp.proguard.apputils;

import com.bytedance.sdk.dp.proguard.util.LogUtils;

/**
 * Logs an error with the place it came from.
 */
final class ErrorLogger {
    private ErrorLogger() {
    }

    static void error(String tag, String where, String msg, Throwable t) {
        LogUtils.error(tag, where + ":" + msg, t);
    }
}
