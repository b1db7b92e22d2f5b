/*
 * Gathers the server settings into one mutable object: one field per section, plus updateTime. The
 * sections are independent, so any may be null while others are set. Each reader must check its
 * own section before use.
 */
package com.bytedance.sdk.dp.proguard.model;

import com.bytedance.sdk.dp.proguard.config.AdInfo;
import com.bytedance.sdk.dp.proguard.config.PlaybackConfig;
import com.bytedance.sdk.dp.proguard.config.RenderConfig;

/**
 * The settings the content server sends: one section per group, null when absent.
 */
public class SettingsData {
    /**
     * A long that stays 0 until set. Nothing here compares it or acts on it.
     */
    private long updateTime;
    private CacheConfig cacheConfig;
    private RenderConfig renderConfig;
    private ThemeConfig themeConfig;
    private PlaybackConfig playbackConfig;
    /**
     * The ad section uses the AdInfo type from the config package rather than a class named after
     * the section.
     */
    private AdInfo adConfig;
    private PlayerConfig playerConfig;

    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public CacheConfig getCacheConfig() { return cacheConfig; }
    public void setCacheConfig(CacheConfig cacheConfig) { this.cacheConfig = cacheConfig; }
    public RenderConfig getRenderConfig() { return renderConfig; }
    public void setRenderConfig(RenderConfig renderConfig) { this.renderConfig = renderConfig; }
    public ThemeConfig getThemeConfig() { return themeConfig; }
    public void setThemeConfig(ThemeConfig themeConfig) { this.themeConfig = themeConfig; }
    public PlaybackConfig getPlaybackConfig() { return playbackConfig; }
    public void setPlaybackConfig(PlaybackConfig playbackConfig) { this.playbackConfig = playbackConfig; }
    public AdInfo getAdConfig() { return adConfig; }
    public void setAdConfig(AdInfo adConfig) { this.adConfig = adConfig; }
    public PlayerConfig getPlayerConfig() { return playerConfig; }
    public void setPlayerConfig(PlayerConfig playerConfig) { this.playerConfig = playerConfig; }
}
