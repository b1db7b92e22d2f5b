package com.bytedance.sdk.dp.proguard.config;

/**
 * The init values read from the host's JSON config file.
 */
public class FileConfig {
    public String partner;
    public String secureKey;
    public String appId;

    @Override
    public String toString() {
        return "FileConfig{partner='" + partner + "', appId='" + appId + "'}";
    }
}
