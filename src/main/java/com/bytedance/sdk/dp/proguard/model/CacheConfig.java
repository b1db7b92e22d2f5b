/*
 * Plain holder of the settings' cache mode, which stays 0 until it is set.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * Settings section "cache".
 */
public class CacheConfig {
    private int cacheMode;

    public int getCacheMode() { return cacheMode; }
    public void setCacheMode(int cacheMode) { this.cacheMode = cacheMode; }
}
