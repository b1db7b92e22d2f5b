// Stand-in for the Baidu content SDK's novel entry (com.baidu.mobads.sdk.api): remembers that it was set up.
package com.baidu.mobads.sdk.api;

import android.app.Application;

public class NovelSDKConfig {
    private static volatile boolean initNovelSDK;

    public static boolean isInitNovelSDK() {
        return initNovelSDK;
    }

    public static void attachBaseContext(Application app, String appId, String appName) {
        initNovelSDK = true;
    }
}
