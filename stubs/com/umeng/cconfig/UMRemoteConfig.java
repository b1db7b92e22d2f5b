// Stand-in for the Umeng remote config SDK (com.umeng.cconfig): no server, so nothing is ever fetched and no key has a value.
package com.umeng.cconfig;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {}

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {}

    public void setDefaults(int xmlResId) {}

    public void activeFetchConfig() {}

    public String getConfigValue(String key) {
        return null;
    }
}
