package com.bytedance.sdk.dp.proguard.provider;

import android.content.Context;

/**
 * What the remote config needs to know about the app.
 */
public interface ConfigProvider {
    Context getContext();

    String getDeviceId();

    boolean isDebug();

    String[] getHosts();

    boolean isEnabled();

    String getAppId();

    int getVersionCode();

    boolean isTestEnvironment();
}
