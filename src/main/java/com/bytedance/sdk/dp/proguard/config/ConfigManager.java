package com.bytedance.sdk.dp.proguard.config;

import com.bytedance.sdk.dp.proguard.provider.ConfigProvider;

/**
 * Holds the remote-config provider. Nothing in the SDK reads a remote config value, so no
 * request is made.
 */
public final class ConfigManager {
    private static volatile ConfigManager instance;
    private ConfigProvider provider;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {
    }

    public void init(ConfigProvider provider) {
        this.provider = provider;
    }

    public ConfigProvider getProvider() {
        return provider;
    }
}
