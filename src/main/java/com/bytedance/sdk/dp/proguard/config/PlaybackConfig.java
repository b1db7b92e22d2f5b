/*
 * Plain holder of playback numbers as public int fields plus a tag list, each returned as is by
 * its getter with no checks or defaults. Unset numbers read 0, and getTags reads null until a list
 * is assigned.
 */
package com.bytedance.sdk.dp.proguard.config;

import java.util.List;

/**
 * Settings section "playback".
 */
public class PlaybackConfig {
    public int maxCacheSize, preloadCount, timeout, retryCount, pageSize, minDuration, maxDuration, bufferSize,
            quality, speed, volume, priority, enabled, autoPlay, loopCount;
    /**
     * getTags returns this list itself, not a copy, so changes made through it show in this
     * object.
     */
    public List<String> tags;

    public int getMaxCacheSize() { return maxCacheSize; }
    public int getPreloadCount() { return preloadCount; }
    public int getTimeout() { return timeout; }
    public int getRetryCount() { return retryCount; }
    public int getPageSize() { return pageSize; }
    public int getMinDuration() { return minDuration; }
    public int getMaxDuration() { return maxDuration; }
    public int getBufferSize() { return bufferSize; }
    public int getQuality() { return quality; }
    public int getSpeed() { return speed; }
    public int getVolume() { return volume; }
    public int getPriority() { return priority; }
    public int getEnabled() { return enabled; }
    public int getAutoPlay() { return autoPlay; }
    public List<String> getTags() { return tags; }
    public int getLoopCount() { return loopCount; }
}
