/*
 * When init is called, registers with ConfigManager a provider that answers from the app's shared
 * state and from fixed values.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.config.ConfigManager;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.provider.ConfigProvider;

public class ServerConfigManager {

    private static volatile ServerConfigManager instance;

    public static ServerConfigManager getInstance() {
        if (instance == null) {
            synchronized (ServerConfigManager.class) {
                if (instance == null) {
                    instance = new ServerConfigManager();
                }
            }
        }
        return instance;
    }

    private ServerConfigManager() {

    }

    /**
     * Context, device id and the debug flag are read each time their getter is called, so later
     * changes to AppContext or DPSdkState.debug are seen. The remaining answers are constants:
     * isEnabled is true, isTestEnvironment is false, and the app id and version code are fixed.
     * Each getHosts call builds a new array of three hosts, so a caller that changes it affects no
     * later call.
     */
    public void init() {
        ConfigManager.getInstance().init(new ConfigProvider() {
            @Override
            public Context getContext() {
                return AppContext.getContext();
            }

            @Override
            public String getDeviceId() {
                return DeviceUtils.getDeviceId();
            }

            @Override
            public boolean isDebug() {
                return DPSdkState.debug;
            }

            @Override
            public String[] getHosts() {
                return new String[]{
                        "config-1.example",
                        "config-2.example",
                        "config-3.example"
                };
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }

            @Override
            public int getVersionCode() {
                return 2810;
            }

            @Override
            public boolean isTestEnvironment() {
                return false;
            }
        });
    }

}
