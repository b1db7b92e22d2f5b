package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.internal.SdkInitializer;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;

/**
 * The second init stage, found by name by bridge/WidgetInitializer: runs the initializers, then
 * reports init complete once the settings have been asked of the content server.
 */
public class DPInitProxy {

    public static void init(Context context, DPSdkConfig config) {
        try {
            SdkInitializer.init(context, config);
            FeedConfig.getInstance().refresh();
            SdkInitializer.notifyInitComplete(true);
        } catch (Throwable e) {
            e.printStackTrace();
            SdkInitializer.notifyInitComplete(false);
        }
    }

    public static String getVodVersion() {
        return "0.0";
    }

    public static void setTokenResult(boolean available) {
    }

    public static void drawPreload() {
    }

    public static void drawPreload2() {
    }
}
