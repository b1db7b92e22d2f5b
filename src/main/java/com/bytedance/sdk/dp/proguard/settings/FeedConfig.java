/*
 * Keeps one lazily created instance for the whole process. It owns a SettingConfig holding feed
 * display and playback settings, and a SettingPresenter bound to that same SettingConfig, so
 * settings fetched from the network land in the object every getter reads. refresh() loads the
 * copy saved in preferences and then asks the presenter for newer server settings, while
 * syncSettings() only asks the presenter. Most accessors hand back the SettingConfig value as is,
 * some turn an integer flag into a boolean by comparing it with one fixed value, and the last
 * group returns constants no stored setting feeds. Until refresh() runs, getters return
 * SettingConfig's field defaults.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.dp.proguard.model.ThemeConfig;

import java.util.List;

public class FeedConfig {

    /**
     * Volatile so that, with the double-checked locking in getInstance, a thread that sees a
     * non-null reference also sees the fields the constructor set.
     */
    private static volatile FeedConfig instance;
    private SettingConfig settings;
    private SettingPresenter presenter;

    /**
     * The SettingConfig is built first because the presenter is handed it and later writes fetched
     * settings into it; stored settings are loaded only in refresh().
     */
    private FeedConfig() {
        settings = new SettingConfig();
        presenter = new SettingPresenter(settings);
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static FeedConfig getInstance() {
        if (instance == null) {
            synchronized (FeedConfig.class) {
                if (instance == null) {
                    instance = new FeedConfig();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        // Loading first puts the stored update time in place; the presenter's response handler
        // compares against that time to decide whether server settings are newer.
        settings.load();
        presenter.requestSetting();
    }

    /**
     * Skips reloading stored settings; the presenter throttles, so a call within its interval of
     * the previous request sends nothing.
     */
    public void syncSettings() {
        if (presenter != null) {
            presenter.requestSetting();
        }
    }

    /**
     * The size and R/G getters pass SettingConfig's ints through unchanged; their defaults sit in
     * SettingConfig's field initializers.
     */
    public int getTitleBarTextSize() {
        return settings.getTitleBarTextSize();
    }

    public int getTitleBarTextColorR() {
        return settings.getTitleBarTextColorR();
    }

    public int getTitleBarTextColorG() {
        return settings.getTitleBarTextColorG();
    }

    public int getTabTextSize() {
        return settings.getTabTextSize();
    }

    public int getTabTextColorR() {
        return settings.getTabTextColorR();
    }

    public int getTabTextColorG() {
        return settings.getTabTextColorG();
    }

    public int getTabIndicatorSize() {
        return settings.getTabIndicatorSize();
    }

    public int getTabIndicatorColorR() {
        return settings.getTabIndicatorColorR();
    }

    public int getTabIndicatorColorG() {
        return settings.getTabIndicatorColorG();
    }

    public int getCardTitleSize() {
        return settings.getCardTitleSize();
    }

    public int getCardTitleColorR() {
        return settings.getCardTitleColorR();
    }

    public int getCardTitleColorG() {
        return settings.getCardTitleColorG();
    }

    public int getCardStyle() {
        return settings.getCardStyle();
    }

    public int getCardSpacingA() {
        return settings.getCardSpacingA();
    }

    public int getCardSpacingB() {
        return settings.getCardSpacingB();
    }

    public int getVideoTitleSize() {
        return settings.getVideoTitleSize();
    }

    public int getVideoTitleColorR() {
        return settings.getVideoTitleColorR();
    }

    public int getVideoTitleColorG() {
        return settings.getVideoTitleColorG();
    }

    /**
     * Colour getters return what SettingConfig gets from DensityUtils.parseColorOrDefault, with
     * that field's default literal as the fallback.
     */
    public String getTitleBarTextColor() {
        return settings.getTitleBarTextColor();
    }

    public String getTabTextColor() {
        return settings.getTabTextColor();
    }

    public String getTabIndicatorColor() {
        return settings.getTabIndicatorColor();
    }

    public String getCardBackgroundColor() {
        return settings.getCardBackgroundColor();
    }

    public String getCardIndicatorColor() {
        return settings.getCardIndicatorColor();
    }

    public String getCardTitleColor() {
        return settings.getCardTitleColor();
    }

    public String getVideoTitleColor() {
        return settings.getVideoTitleColor();
    }

    public String getVideoBackgroundColor() {
        return settings.getVideoBackgroundColor();
    }

    public String getVideoIndicatorColor() {
        return settings.getVideoIndicatorColor();
    }

    public String getVideoSubTitleColor() {
        return settings.getVideoSubTitleColor();
    }
    public String getSubTitleColor() {
        return settings.getSubTitleColor();
    }

    public String getTimeColor() {
        return settings.getTimeColor();
    }
    public String getTabSelectedColor() {
        return settings.getTabSelectedColor();
    }
    public String getDividerColor() {  return settings.getDividerColor();  }
    /**
     * Gives the channels parsed from the JSON object stored under key in the applied ad extras, or
     * the shared category list when the key has no JSON object.
     */
    public List<ThemeConfig.Category> getChannelList(String key) {
        return settings.getChannelList(key);
    }

    public int getListTitleSize() {
        return settings.getListTitleSize();
    }

    public int getListSubTitleSize() {
        return settings.getListSubTitleSize();
    }

    public int getListTitleMargin() {
        return settings.getListTitleMargin();
    }

    public int getListSubTitleMargin() {
        return settings.getListSubTitleMargin();
    }

    public int getListIconSize() {
        return settings.getListIconSize();
    }

    public int getListIconMargin() {
        return settings.getListIconMargin();
    }

    public int getListImageWidth() {
        return settings.getListImageWidth();
    }

    public int getListImageHeight() {
        return settings.getListImageHeight();
    }

    public int getListImageRadius() {
        return settings.getListImageRadius();
    }

    /**
     * 最大刷新次数，默认60
     *
     * @return 次数
     */
    public int getMaxRefreshCount() {
        // The value comes from the render config's row count once settings are applied.
        return settings.getMaxRefreshCount();
    }

    /**
     * 是否提前加载，默认是
     *
     * @return boolean
     */
    public boolean isPreloadMode() {
        // Only 2 counts as on; the render config's span count fills this value, so a server value
        // of 1 or 0 turns preloading off.
        return settings.getPreloadMode() == 2;
    }

    /**
     * Only 1 counts as on; the field starts at 0, so this is false until applied settings or
     * setPageStyle store 1.
     */
    public boolean isPageStyle() {
        return settings.getPageStyle() == 1;
    }
    /**
     * Negative values are ignored and the current style is kept; 0 and above are stored, although
     * only 1 makes isPageStyle true.
     */
    public void setPageStyle(int pageStyle) {
        if (pageStyle > -1) {
            settings.setPageStyle(pageStyle);
        }
    }

    /**
     * True by default, since the field starts at 1; the render config's mode replaces it.
     */
    public boolean isMode() {
        return settings.getMode() == 1;
    }

    public int getRefreshCount() {
        return settings.getRefreshCount();
    }

    /**
     * 配置值以秒为单位，返回毫秒
     */
    public int getRefreshInterval() {
        // With the default of 2 seconds this returns 2000; the int product overflows for stored
        // values above 2147483.
        return settings.getRefreshInterval()*1000;
    }

    public boolean isFeedMode() {
        return settings.getFeedMode() == 1;
    }

    public int getFeedStyle() { return settings.getFeedStyle(); }
    /**
     * True by default, since the playback value behind it starts at 1.
     */
    public boolean isMaxCacheSize() {
        return settings.getMaxCacheSize() == 1;
    }

    /**
     * Each isShow getter here is true only when the SettingConfig value is exactly 1; 0, 2 or a
     * negative number all read as false.
     */
    public boolean isShowTime() {
        return settings.getShowTime() == 1;
    }

    public boolean isShowComment() {
        return settings.getShowComment() == 1;
    }

    public boolean isShowLike() {
        return settings.getShowLike() == 1;
    }

    public boolean isShowShare() {
        return settings.getShowShare() == 1;
    }

    public boolean isShowDislike() {
        return settings.getShowDislike() == 1;
    }

    public boolean isShowTag() {
        return settings.getShowTag() == 1;
    }

    public boolean isShowCover() {
        return settings.getShowCover() == 1;
    }

    public boolean isShowDuration() {
        return settings.getShowDuration() == 1;
    }

    public boolean isShowPlayCount() {
        return settings.getShowPlayCount() == 1;
    }

    public boolean isShowFollow() {
        return settings.getShowFollow() == 1;
    }

    /**
     * With no settings applied, isAutoPlay and isLoopPlay are true, because both values they read
     * start at 1.
     */
    public boolean isAutoPlay() {
        return settings.getAutoPlay() == 1;
    }

    public boolean isLoopPlay() {
        return settings.getLoopPlay() == 1;
    }

    /**
     * Reversed sense: true only when the flag is 0. That is its default, so this stays true until
     * settings set another value.
     */
    public boolean isMuteOff() {
        return settings.getMuteFlag() == 0;
    }

    /**
     * False by default, since the value it reads starts at 0.
     */
    public boolean isFullScreenFlag() {
        return settings.getFullScreenFlag() == 1;
    }

    public int getPlayerType() {
        return settings.getPlayerType();
    }

    public int getPlayerMode() {
        return settings.getPlayerMode();
    }

    public int getCardTextAlign() {
        return settings.getCardTextAlign();
    }

    public int getImageMaxWidth() {
        return settings.getImageMaxWidth();
    }

    public int getImageMinWidth() {
        return settings.getImageMinWidth();
    }

    public int getImageMinHeight() {
        return settings.getImageMinHeight();
    }

    public int getImageCacheBytes() {
        return settings.getImageCacheBytes();
    }

    public int getVideoCacheBytes() {
        return settings.getVideoCacheBytes();
    }

    public int getAudioCacheBytes() {
        return settings.getAudioCacheBytes();
    }

    public int getFileCacheBytes() {
        return settings.getFileCacheBytes();
    }

    public int getTotalCacheBytes() {
        return settings.getTotalCacheBytes();
    }

    public int getMaxWidth() {
        return settings.getMaxWidth();
    }

    /**
     * Only 2 counts; the default orientation value is 1, so this is false until the render
     * config's item height sets 2.
     */
    public boolean isOrientationTwo() {
        return settings.getOrientation() == 2;
    }

    public String getExtraData() {
        return settings.getExtraData();
    }

    /**
     * Held only in memory; unlike setPersonalRec, nothing is written to preferences.
     */
    public void setExtraData(String extraData) {
        settings.setExtraData(extraData);
    }

    /**
     * SettingConfig also writes the value to the SDK preferences and reads it back from there when
     * constructed, so it outlives the process.
     */
    public void setPersonalRec(int personalRec) {
        settings.setPersonalRec(personalRec);
    }
    public int getPersonalRec() { return settings.getPersonalRec(); }

    /**
     * Returns SettingConfig's own list, which is replaced as a whole when a playback config is
     * applied.
     */
    public List<String> getTabNames() { return settings.getTabNames(); }

    public int getMinDuration() {
        return settings.getMinDuration();
    }

    public int getMaxDuration() {
        return settings.getMaxDuration();
    }

    /**
     * The "updated" toast of the news list sits on the card background colour.
     */
    public String getUpdateBackgroundColor() { return getCardBackgroundColor(); }

    public double getRatio() {
        return settings.getRatio();
    }

    /**
     * Filled from the playback config's loop count when settings apply; setPageType overwrites it
     * until the next apply.
     */
    public int getPageType() { return settings.getPageType(); }

    public void setPageType(int pageType) { settings.setPageType(pageType); }

    /**
     * The stored settings' update time: it changes whenever newer settings are applied.
     */
    public int getConfigVersion() { return (int) settings.getUpdateTime(); }

    // Feed behaviour and text sizes the server's settings carry no field for: the SDK's defaults.
    public boolean isMusicEnabled() { return true; }
    public boolean isAdOverlayEnabled() { return true; }
    public int getAdOverlayMode() { return 1; }
    public int getAdOverlayDelay() { return 3000; }
    public boolean isNewCloseIcon() { return true; }
    public boolean isAutoNext() { return false; }
    public boolean isAuthorPageEnabled() { return false; }
    public boolean isAdSdkPlayerEnabled() { return false; }
    public boolean isAdAvatarEnabled() { return true; }
    public int getSearchWordsMode() { return 0; }
    public int getFlingDistance() { return 0; }
    public int getMinScrollDistance() { return 25; }
    public int getMinFlingVelocity() { return 400; }
    public int getMinFlingDistance() { return 25; }
    public float getRingtoneTextSize() { return 13F; }
    public float getMusicNameTextSize() { return 13F; }
    public float getDescTextSize() { return 15F; }
    public float getAuthorNameTextSize() { return 17F; }
    public int getImmersionVisiblePercent() { return 50; }
    public int getNineBlockVisiblePercent() { return 50; }
    public int getDefaultVisiblePercent() { return 50; }
    /**
     * Follows the tab selected colour, so a theme change to that colour carries over here.
     */
    public String getUpdateTextColor() { return getTabSelectedColor(); }
    /**
     * Fixed colours that no theme setting changes.
     */
    public String getErrorTextColor() { return "#222222"; }
    public String getErrorBackgroundColor() { return "#F2F2F2"; }
}
