// Stands for the Bugly crash/upgrade SDK's entry point: keeps the settings it is given, reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;
    private static boolean debug;
    private static boolean developmentDevice;
    private static BuglyStrategy strategy;

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
        Bugly.strategy = strategy;
        if (com.tencent.bugly.beta.Beta.autoInit) {
            com.tencent.bugly.beta.Beta.init(context, isDebug);
        }
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static String getAppId() {
        return appId;
    }
}
