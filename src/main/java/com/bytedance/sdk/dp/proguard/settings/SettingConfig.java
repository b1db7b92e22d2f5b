/*
 * Keeps every feed setting as a field with a built-in default and overwrites those fields from a
 * SettingsData. That data comes either from the Base64-encoded JSON copy kept in the settings
 * preferences (load) or from a server response passed to applySettings with save set.
 * applySettings hands each section of SettingsData to its own apply method, and a null section
 * leaves that group of fields as it was. Getters are mostly plain reads, but several read fields
 * filled from a differently named section, colour getters go through
 * DensityUtils.parseColorOrDefault, and the cache getters turn negative counts into a fixed
 * default. Only saving is queued on TaskExecutor; loading, applying and reading run on whichever
 * thread calls them.
 */
package com.bytedance.sdk.dp.proguard.settings;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.proguard.internal.SharedPrefsHelper;
import com.bytedance.sdk.dp.proguard.config.AdInfo;
import com.bytedance.sdk.dp.proguard.model.CacheConfig;
import com.bytedance.sdk.dp.proguard.config.PlaybackConfig;
import com.bytedance.sdk.dp.proguard.model.PlayerConfig;
import com.bytedance.sdk.dp.proguard.config.RenderConfig;
import com.bytedance.sdk.dp.proguard.model.SettingsData;
import com.bytedance.sdk.dp.proguard.model.ThemeConfig;
import com.bytedance.sdk.dp.proguard.parser.SettingsParser;
import com.bytedance.sdk.dp.proguard.thread.Task;
import com.bytedance.sdk.dp.proguard.thread.TaskExecutor;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;
import com.bytedance.sdk.dp.proguard.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class SettingConfig {

    /**
     * Settings preferences. The only keys used here are cfg_data, the Base64 text of the last
     * saved settings JSON, and update_time.
     */
    private SharedPrefs store;
    /**
     * Update time of the settings in effect; 0 until load or applySettings sets it.
     * SettingPresenter applies server data only when its time is strictly greater.
     */
    private long updateTime;

    // style
    private int titleBarTextSize = 4;
    /**
     * applyBaseConfig overwrites these style ints one sub-block at a time; a sub-block missing
     * from the render config keeps these defaults.
     */
    private int titleBarTextColorR = 5;
    private int titleBarTextColorG = 5;
    private int tabTextSize = 4;
    private int tabTextColorR = 5;
    private int tabTextColorG = 5;
    private int tabIndicatorSize = 3;
    private int tabIndicatorColorR = 3;
    private int tabIndicatorColorG = 3;
    private int cardTitleSize = 4;
    private int cardTitleColorR = 5;
    private int cardTitleColorG = 5;
    private int cardStyle = 1;
    private int cardSpacingA = 3;
    private int cardSpacingB = 3;
    private int videoTitleSize = 3;
    private int videoTitleColorR = 3;
    private int videoTitleColorG = 3;
    // cache limit
    private int cacheMode = 0;
    /**
     * A value of -1, or any negative one, makes getImageCacheBytes return its fixed size instead
     * of a scaled value.
     */
    private int cacheSizeMb = -1;
    /**
     * Each of these four is read by the next cache getter down the list, with the same
     * negative-means-default rule: imageCacheMb by getVideoCacheBytes, videoCacheMb by
     * getAudioCacheBytes, audioCacheMb by getFileCacheBytes and fileCacheMb by getTotalCacheBytes.
     */
    private int imageCacheMb = 800;
    private int videoCacheMb = 800;
    private int audioCacheMb = 800;
    private int fileCacheMb = 800;
    // ad config
    private int maxWidth = 1440;
    private int orientation = 1;
    /**
     * applyLayout falls back to these same three defaults when the server sends a non-positive
     * duration or a ratio outside (0, 1].
     */
    private int minDuration = 25;
    private int maxDuration = 400;
    private double ratio = 0.4;
    // theme config
    private String titleBarTextColor = "#f04142";
    private String tabTextColor = "#f04142";
    private String tabIndicatorColor = "#f04142";
    private String cardBackgroundColor = "#fff2f2";
    private String cardIndicatorColor = "#f04142";
    private String cardTitleColor = "#222222";
    private String videoTitleColor = "#0a202225";
    private String videoBackgroundColor = "#ffffff";
    private String videoIndicatorColor = "#ec494c";
    private String videoSubTitleColor = "#222222";
    private String subTitleColor = "#999999";
    private String timeColor = "#999999";
    private String tabSelectedColor = "#FA3E40";
    private String dividerColor = "#000000";

    private int pageStyle = 0;
    private int maxRefreshCount = 60;
    private int preloadMode = 2;
    private int mode = 1;
    private int refreshCount = 0;
    private int refreshInterval = 2;
    private int listTitleSize = 17;
    private int listSubTitleSize = 12;
    private int listIconSize = 15;
    private int listIconMargin = 15;
    private int listTitleMargin = 13;
    private int listSubTitleMargin = 14;
    private int listImageWidth = 17;
    private int listImageHeight = 12;
    private int listImageRadius = 12;
    /**
     * Set only through setExtraData; no apply method touches it and it is never persisted.
     */
    private String extraData;
    /**
     * Read from the SDK preferences, not the settings store, when the object is constructed, with
     * 1 passed as the default; setPersonalRec writes it back there.
     */
    private int personalRec = SharedPrefsHelper.sdkSp().getInt("personalRec", 1);
    private int feedMode = 1;
    private int feedStyle = 0;
    private int maxCacheSize = 1;
    private int preloadCount = 1;
    private int timeout = 1;
    private int retryCount = 1;
    private int pageSize = 1;
    private int playMinDuration = 1;
    private int playMaxDuration = 0;
    private int bufferSize = 1;
    private int showDuration = 0;
    private int quality = 0;
    private int speed = 0;
    private int volume = 1;
    private int priority = 1;
    private int enabled = 0;
    private int autoPlay = 0;
    private int playerType = 4;
    private int playerMode = 4;
    private int adType = 16;
    private int adWidth = 5;
    private int adHeight = 8;
    private int adShowType = 20;
    private int imageMaxWidth = 70;
    private int imageMinWidth = 70;
    private int imageMinHeight = 50;
    /**
     * Set from the playback config's loop count or through setPageType, whichever ran last.
     */
    private int pageType = 1;
    /**
     * Filled by initCategories during load and replaced in place by theme categories;
     * getChannelList returns this very list when a key has no channel JSON.
     */
    private List<ThemeConfig.Category> categories = new ArrayList<>();
    /**
     * Replaced as a whole by applyLayout with the ad extras map, or with a new empty map when
     * extras are absent.
     */
    private Map<String, Object> channelData = new HashMap<>();
    /**
     * Replaced by the playback config's tag list reference, not a copy.
     */
    private List<String> tabNames = new ArrayList<>();

    /**
     * Only the settings store is fetched here; stored settings stay unread until load() is called.
     */
    SettingConfig() {
        store = SharedPrefsHelper.settingSp();
    }

    void load() {
        // Read before the cfg_data checks, so the stored time applies even when no saved JSON
        // exists or it fails to parse.
        updateTime = store.getLong("update_time", 0);
        // Built-in categories are added before any early return, so getChannelList has a list to
        // fall back on whatever happens to the saved JSON.
        initCategories();
        String cfgData = store.getString("cfg_data");
        // Nothing saved yet: all fields keep their defaults.
        if (TextUtils.isEmpty(cfgData)) {
            return;
        }
        try {
            // If the text is not valid Base64, the exception is swallowed and the raw string is
            // parsed as JSON below.
            cfgData = new String(Base64.decode(cfgData, Base64.DEFAULT));
        } catch (Throwable e) {
            // ignore
        }
        JSONObject json = JsonUtils.parseObject(cfgData);
        // Text that does not parse also leaves the defaults in place.
        if (json == null) {
            return;
        }
        // save is false because this data already came from storage, and there is no JSON to write
        // back.
        applySettings(false, null, SettingsParser.parseSettings(json));
    }

    /**
     * Appends 30 fixed name/key pairs to categories; applyTheme replaces them when the theme
     * carries its own categories.
     */
    private void initCategories() {
        categories.add(new ThemeConfig.Category("推荐", "__all__"));
        categories.add(new ThemeConfig.Category("视频", "video"));
        categories.add(new ThemeConfig.Category("热点", "news_hot"));
        categories.add(new ThemeConfig.Category("社会", "news_society"));
        categories.add(new ThemeConfig.Category("娱乐", "news_entertainment"));
        categories.add(new ThemeConfig.Category("科技", "news_tech"));
        categories.add(new ThemeConfig.Category("懂车帝", "news_car"));
        categories.add(new ThemeConfig.Category("财经", "news_finance"));
        categories.add(new ThemeConfig.Category("军事", "news_military"));
        categories.add(new ThemeConfig.Category("体育", "news_sports"));
        categories.add(new ThemeConfig.Category("宠物", "news_pet"));
        categories.add(new ThemeConfig.Category("人文", "news_culture"));
        categories.add(new ThemeConfig.Category("国际", "news_world"));
        categories.add(new ThemeConfig.Category("时尚", "news_fashion"));
        categories.add(new ThemeConfig.Category("游戏", "news_game"));
        categories.add(new ThemeConfig.Category("旅游", "news_travel"));
        categories.add(new ThemeConfig.Category("历史", "news_history"));
        categories.add(new ThemeConfig.Category("探索", "news_discovery"));
        categories.add(new ThemeConfig.Category("美食", "news_food"));
        categories.add(new ThemeConfig.Category("养生", "news_regimen"));
        categories.add(new ThemeConfig.Category("健康", "news_health"));
        categories.add(new ThemeConfig.Category("育儿", "news_baby"));
        categories.add(new ThemeConfig.Category("故事", "news_story"));
        categories.add(new ThemeConfig.Category("美文", "news_essay"));
        categories.add(new ThemeConfig.Category("教育", "news_edu"));
        categories.add(new ThemeConfig.Category("房产", "news_house"));
        categories.add(new ThemeConfig.Category("职场", "news_career"));
        categories.add(new ThemeConfig.Category("摄影", "news_photography"));
        categories.add(new ThemeConfig.Category("动漫", "news_comic"));
        categories.add(new ThemeConfig.Category("星座", "news_astrology"));
    }

    /**
     * Sets updateTime first, then applies the six sections in turn. Each apply method returns
     * early on a null section, so a partial SettingsData changes only the groups it carries. A
     * null SettingsData changes nothing, not even updateTime.
     */
    void applySettings(boolean save, JSONObject json, SettingsData settings) {
        if (settings == null) {
            return;
        }
        updateTime = settings.getUpdateTime();
        applyCacheLimit(settings.getCacheConfig());
        applyBaseConfig(settings.getRenderConfig());
        applyTheme(settings.getThemeConfig());
        applyFeed(settings.getPlaybackConfig());
        applyLayout(settings.getAdConfig());
        applyPlayer(settings.getPlayerConfig());
        if (save) {
            // Persisting happens only when save is true, and saveSettings does nothing when json
            // is null, so the in-memory values can then be newer than the stored copy.
            saveSettings(settings.getUpdateTime(), json);
        }
    }

    /**
     * Of the cache config, only cacheMode is taken.
     */
    private void applyCacheLimit(CacheConfig cacheConfig) {
        if (cacheConfig == null) {
            return;
        }
        this.cacheMode = cacheConfig.getCacheMode();
    }

    /**
     * Each style sub-block is copied only when present, but the top-level values after the block
     * are copied whenever renderConfig is non-null.
     */
    private void applyBaseConfig(RenderConfig renderConfig) {
        if (renderConfig == null) {
            return;
        }
        if (renderConfig.getStyles() != null) {
            if (renderConfig.getStyles().getTitleBar() != null) {
                this.titleBarTextSize = renderConfig.getStyles().getTitleBar().getTextSize();
                this.titleBarTextColorR = renderConfig.getStyles().getTitleBar().getTextColorR();
                this.titleBarTextColorG = renderConfig.getStyles().getTitleBar().getTextColorG();
            }
            if (renderConfig.getStyles().getTab() != null) {
                this.tabTextSize = renderConfig.getStyles().getTab().getTextSize();
                this.tabTextColorR = renderConfig.getStyles().getTab().getTextColorR();
                this.tabTextColorG = renderConfig.getStyles().getTab().getTextColorG();
            }
            if (renderConfig.getStyles().getTabIndicator() != null) {
                this.tabIndicatorSize = renderConfig.getStyles().getTabIndicator().getIndicatorSize();
                this.tabIndicatorColorR = renderConfig.getStyles().getTabIndicator().getIndicatorColorR();
                this.tabIndicatorColorG = renderConfig.getStyles().getTabIndicator().getIndicatorColorG();
            }
            if (renderConfig.getStyles().getCard() != null) {
                this.cardTitleSize = renderConfig.getStyles().getCard().getTitleSize();
                this.cardTitleColorR = renderConfig.getStyles().getCard().getTitleColorR();
                this.cardTitleColorG = renderConfig.getStyles().getCard().getTitleColorG();
            }
            if (renderConfig.getStyles().getCardStyle() != null) {
                this.cardStyle = renderConfig.getStyles().getCardStyle().getStyle();
                this.cardSpacingA = renderConfig.getStyles().getCardStyle().getSpacingA();
                this.cardSpacingB = renderConfig.getStyles().getCardStyle().getSpacingB();
            }
            if (renderConfig.getStyles().getVideo() != null) {
                this.videoTitleSize = renderConfig.getStyles().getVideo().getTitleSize();
                this.videoTitleColorR = renderConfig.getStyles().getVideo().getTitleColorR();
                this.videoTitleColorG = renderConfig.getStyles().getVideo().getTitleColorG();
            }
        }
        // Source to field: row count to maxRefreshCount, item width to pageStyle, span count to
        // preloadMode, item height to orientation, mode to mode, and below, orientation to
        // refreshCount and gap to refreshInterval.
        this.maxRefreshCount = renderConfig.getRowCount();
        this.pageStyle = renderConfig.getItemWidth();
        this.preloadMode = renderConfig.getSpanCount();
        this.orientation = renderConfig.getItemHeight();
        this.mode = renderConfig.getMode();

        this.refreshCount = renderConfig.getOrientation();
        this.refreshInterval = renderConfig.getGap();
    }

    private void applyTheme(ThemeConfig themeConfig) {
        if (themeConfig == null) {
            return;
        }
        // All thirteen colours are replaced together; a null one is left to the getter's fallback.
        if (themeConfig.getColors() != null) {
            this.titleBarTextColor = themeConfig.getColors().getTitleBarTextColor();
            this.tabTextColor = themeConfig.getColors().getTabTextColor();
            this.tabIndicatorColor = themeConfig.getColors().getTabIndicatorColor();
            this.cardBackgroundColor = themeConfig.getColors().getCardBackgroundColor();
            this.cardIndicatorColor = themeConfig.getColors().getCardIndicatorColor();
            this.cardTitleColor = themeConfig.getColors().getCardTitleColor();
            this.videoTitleColor = themeConfig.getColors().getVideoTitleColor();
            this.videoBackgroundColor = themeConfig.getColors().getVideoBackgroundColor();
            this.videoIndicatorColor = themeConfig.getColors().getVideoIndicatorColor();
            this.videoSubTitleColor = themeConfig.getColors().getVideoSubTitleColor();
            this.subTitleColor = themeConfig.getColors().getSubTitleColor();
            this.timeColor = themeConfig.getColors().getTimeColor();
            this.tabSelectedColor = themeConfig.getColors().getTabSelectedColor();
        }
        if (themeConfig.getCategories() != null) {
            // clear and addAll keep the same list object, so a list earlier returned by
            // getChannelList as its fallback shows the new categories.
            this.categories.clear();
            this.categories.addAll(themeConfig.getCategories());
        }
        if (themeConfig.getListStyles() != null) {
            this.listTitleSize = themeConfig.getListStyles().getListTitleSize();
            this.listSubTitleSize = themeConfig.getListStyles().getListSubTitleSize();
            this.listIconSize = themeConfig.getListStyles().getListIconSize();
            this.listTitleMargin = themeConfig.getListStyles().getListTitleMargin();
            this.listSubTitleMargin = themeConfig.getListStyles().getListSubTitleMargin();
            this.listIconMargin = themeConfig.getListStyles().getListIconMargin();
            this.listImageWidth = themeConfig.getListStyles().getListImageWidth();
            this.listImageHeight = themeConfig.getListStyles().getListImageHeight();
            this.listImageRadius = themeConfig.getListStyles().getListImageRadius();
        }
        // dividerColor comes from this player styles block, not from the colour block.
        if (themeConfig.getPlayerStyles() != null) {
            this.playerType = themeConfig.getPlayerStyles().getPlayerType();
            this.playerMode = themeConfig.getPlayerStyles().getPlayerMode();
            this.showDuration = themeConfig.getPlayerStyles().getShowDuration();
            this.dividerColor = themeConfig.getPlayerStyles().getDividerColor();
        }
        // These two are overwritten whenever themeConfig is non-null, even if its other blocks are
        // absent.
        this.feedMode = themeConfig.getFeedMode();
        this.feedStyle = themeConfig.getFeedStyle();
    }

    private void applyFeed(PlaybackConfig playbackConfig) {
        if (playbackConfig == null) {
            return;
        }
        // Every playback value is copied whenever playbackConfig is non-null; the getters further
        // down read several of them under show, play and mute names.
        this.maxCacheSize = playbackConfig.getMaxCacheSize();
        this.preloadCount = playbackConfig.getPreloadCount();
        this.timeout = playbackConfig.getTimeout();
        this.retryCount = playbackConfig.getRetryCount();
        this.pageSize = playbackConfig.getPageSize();
        this.playMinDuration = playbackConfig.getMinDuration();
        this.playMaxDuration = playbackConfig.getMaxDuration();
        this.bufferSize = playbackConfig.getBufferSize();
        this.quality = playbackConfig.getQuality();
        this.speed = playbackConfig.getSpeed();
        this.volume = playbackConfig.getVolume();
        this.priority = playbackConfig.getPriority();
        this.enabled = playbackConfig.getEnabled();
        this.autoPlay = playbackConfig.getAutoPlay();
        this.tabNames = playbackConfig.getTags();
        this.pageType = playbackConfig.getLoopCount();
    }

    /**
     * Besides the ad fields, the ad info supplies the cache sizes, max width, durations, ratio and
     * channel data.
     */
    private void applyLayout(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        this.adType = adInfo.getAdType();
        this.adWidth = adInfo.getWidth();
        this.adHeight = adInfo.getHeight();
        this.adShowType = adInfo.getShowType();
        this.cacheSizeMb = adInfo.getInteractionType();
        this.imageCacheMb = adInfo.getDuration();
        this.videoCacheMb = adInfo.getFileSize();
        this.audioCacheMb = adInfo.getPlayCount();
        this.fileCacheMb = adInfo.getShowTime();
        this.maxWidth = adInfo.getClickType();
        // A non-positive status or level falls back to 25 or 400; e.g. status 0 gives minDuration
        // 25, and status 30 gives 30.
        this.minDuration = adInfo.getStatus() > 0 ? adInfo.getStatus() : 25;
        this.maxDuration = adInfo.getLevel() > 0 ? adInfo.getLevel() : 400;
        // The ratio is accepted only in (0, 1]: 0.7 is kept, while 1.5 and 0 become 0.4.
        this.ratio = adInfo.getRatio() > 0 && adInfo.getRatio() <= 1 ? adInfo.getRatio() : 0.4;
        if (adInfo.getExtras() != null) {
            this.channelData = adInfo.getExtras().getMap();
        } else {
            // A fresh empty map makes getChannelList fall back to categories for every key.
            this.channelData = new HashMap<>();
        }
    }

    /**
     * Only the image block is read; a null image leaves the three image sizes unchanged.
     */
    private void applyPlayer(PlayerConfig playerConfig) {
        if (playerConfig == null) {
            return;
        }
        if (playerConfig.getImage() != null) {
            this.imageMaxWidth = playerConfig.getImage().getMaxWidth();
            this.imageMinWidth = playerConfig.getImage().getMinWidth();
            this.imageMinHeight = playerConfig.getImage().getMinHeight();
        }
    }

    private void saveSettings(final long updateTime, final JSONObject json) {
        // Without the response JSON nothing is written, and the stored copy keeps its older data
        // and time.
        if (json == null) {
            return;
        }
        // Queued on TaskExecutor, so applySettings returns before the write. A failure inside the
        // task is swallowed. The payload is written before update_time, both matching what
        // applySettings just applied.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public void run() {
                try {
                    String cfgData = json.toString();
                    // Encoded with the default charset and Base64.DEFAULT, which is how load
                    // decodes it.
                    store.putString("cfg_data", Base64.encodeToString(cfgData.getBytes(), Base64.DEFAULT));
                    store.putLong("update_time", updateTime);
                } catch (Throwable e) {
                    // ignore
                }
            }
        });
    }

    long getUpdateTime() {
        return updateTime;
    }

    int getTitleBarTextSize() {
        return titleBarTextSize;
    }

    int getTitleBarTextColorR() {
        return titleBarTextColorR;
    }

    int getTitleBarTextColorG() {
        return titleBarTextColorG;
    }

    int getTabTextSize() {
        return tabTextSize;
    }

    int getTabTextColorR() {
        return tabTextColorR;
    }

    int getTabTextColorG() {
        return tabTextColorG;
    }

    int getTabIndicatorSize() {
        return tabIndicatorSize;
    }

    int getTabIndicatorColorR() {
        return tabIndicatorColorR;
    }

    int getTabIndicatorColorG() {
        return tabIndicatorColorG;
    }

    int getCardTitleSize() {
        return cardTitleSize;
    }

    int getCardTitleColorR() {
        return cardTitleColorR;
    }

    int getCardTitleColorG() {
        return cardTitleColorG;
    }

    int getCardStyle() {
        return cardStyle;
    }

    int getCardSpacingA() {
        return cardSpacingA;
    }

    int getCardSpacingB() {
        return cardSpacingB;
    }

    int getVideoTitleSize() {
        return videoTitleSize;
    }

    int getVideoTitleColorR() {
        return videoTitleColorR;
    }

    int getVideoTitleColorG() {
        return videoTitleColorG;
    }

    String getTitleBarTextColor() {
        return DensityUtils.parseColorOrDefault(titleBarTextColor, "#f04142");
    }

    String getTabTextColor() {
        return DensityUtils.parseColorOrDefault(tabTextColor, "#f04142");
    }

    String getTabIndicatorColor() {
        return DensityUtils.parseColorOrDefault(tabIndicatorColor, "#f04142");
    }

    String getCardBackgroundColor() {
        return DensityUtils.parseColorOrDefault(cardBackgroundColor, "#fff2f2");
    }

    String getCardIndicatorColor() {
        return DensityUtils.parseColorOrDefault(cardIndicatorColor, "#f04142");
    }

    String getCardTitleColor() {
        return DensityUtils.parseColorOrDefault(cardTitleColor, "#222222");
    }

    String getVideoTitleColor() {
        return DensityUtils.parseColorOrDefault(videoTitleColor, "#0a202225");
    }

    String getVideoBackgroundColor() {
        return DensityUtils.parseColorOrDefault(videoBackgroundColor, "#ffffff");
    }

    String getVideoIndicatorColor() {
        return DensityUtils.parseColorOrDefault(videoIndicatorColor, "#ec494c");
    }

    String getVideoSubTitleColor() {
        return DensityUtils.parseColorOrDefault(videoSubTitleColor, "#222222");
    }

    String getSubTitleColor() {
        return DensityUtils.parseColorOrDefault(subTitleColor, "#999999");
    }

    String getTimeColor() {
        return DensityUtils.parseColorOrDefault(timeColor, "#999999");
    }
    String getTabSelectedColor() {
        return DensityUtils.parseColorOrDefault(tabSelectedColor, "#FA3E40");
    }
    public String getDividerColor() {
        return DensityUtils.parseColorOrDefault(dividerColor, "#000000");
    }
    /**
     * A missing key and a value that is not a JSONObject both give the categories list itself, not
     * a copy; otherwise the channel JSON is parsed again on every call.
     */
    List<ThemeConfig.Category> getChannelList(String key) {
        JSONObject json = null;
        if (channelData.get(key) instanceof JSONObject) {
            json = (JSONObject) channelData.get(key);
        }
        if (json == null) {
            return categories;
        }
        return SettingsParser.parseChannels(json);
    }

    int getListTitleSize() {
        return listTitleSize;
    }

    int getListSubTitleSize() {
        return listSubTitleSize;
    }

    int getListTitleMargin() {
        return listTitleMargin;
    }

    int getListSubTitleMargin() {
        return listSubTitleMargin;
    }

    int getListIconSize() {
        return listIconSize;
    }

    int getListIconMargin() {
        return listIconMargin;
    }

    int getListImageWidth() {
        return listImageWidth;
    }

    int getListImageHeight() {
        return listImageHeight;
    }

    int getListImageRadius() {
        return listImageRadius;
    }

    int getMode() {
        return mode;
    }

    void setPageStyle(int pageStyle) {
        if (this.pageStyle != pageStyle) {
            this.pageStyle = pageStyle;
        }
    }
    int getPageStyle() {
        return pageStyle;
    }

    int getRefreshCount() {
        return refreshCount;
    }

    int getRefreshInterval() {
        return refreshInterval;
    }

    int getMaxRefreshCount() {
        return maxRefreshCount;
    }

    int getPreloadMode() {
        return preloadMode;
    }
    int getFeedMode() {
        return feedMode;
    }
    int getFeedStyle() {
        return feedStyle;
    }

    int getMaxCacheSize() {
        return maxCacheSize;
    }

    /**
     * The show, play and mute getters from here to getFullScreenFlag read, in order: preloadCount,
     * timeout, retryCount, pageSize, playMinDuration, playMaxDuration, bufferSize, showDuration
     * from player styles, then quality, speed, volume, priority, enabled and autoPlay.
     */
    int getShowTime() {
        return preloadCount;
    }

    int getShowComment() {
        return timeout;
    }

    int getShowLike() {
        return retryCount;
    }

    int getShowShare() {
        return pageSize;
    }

    int getShowDislike() {
        return playMinDuration;
    }

    int getShowTag() {
        return playMaxDuration;
    }

    int getShowCover() {
        return bufferSize;
    }

    int getShowDuration() {
        return showDuration;
    }

    int getShowPlayCount() {
        return quality;
    }

    int getShowFollow() {
        return speed;
    }

    int getAutoPlay() {
        return volume;
    }

    int getLoopPlay() {
        return priority;
    }

    int getMuteFlag() {
        return enabled;
    }

    int getFullScreenFlag() {
        return autoPlay;
    }

    int getPlayerType() {
        return playerType;
    }

    int getPlayerMode() {
        return playerMode;
    }

    /**
     * Reads adHeight, which applyLayout sets from the ad info height; the default is 8.
     */
    int getCardTextAlign() {
        return adHeight;
    }

    int getImageMaxWidth() {
        return imageMaxWidth;
    }

    int getImageMinWidth() {
        return imageMinWidth;
    }

    int getImageMinHeight() {
        return imageMinHeight;
    }

    /**
     * A negative count gives the fixed 500 * 1024 * 1024 = 524288000. Otherwise the result is the
     * stored count times 1024, e.g. 800 gives 819200; counts above 2097151 overflow the int.
     */
    int getImageCacheBytes() {
        if (cacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return cacheSizeMb * 1024;
    }

    /**
     * Same rule as getImageCacheBytes, applied to imageCacheMb.
     */
    int getVideoCacheBytes() {
        if (imageCacheMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return imageCacheMb * 1024;
    }

    int getAudioCacheBytes() {
        if (videoCacheMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return videoCacheMb * 1024;
    }

    int getFileCacheBytes() {
        if (audioCacheMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return audioCacheMb * 1024;
    }

    int getTotalCacheBytes() {
        if (fileCacheMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return fileCacheMb * 1024;
    }

    int getMaxWidth() {
        // Only negative values fall back to 1440; 0 passes through as 0.
        return maxWidth < 0 ? 1440 : maxWidth;
    }

    int getOrientation() {
        return orientation;
    }

    String getExtraData() {
        return extraData;
    }

    void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    int getPersonalRec() {
        return personalRec;
    }

    void setPersonalRec(int personalRec) {
        // Also written to the SDK preferences, which the field initializer reads on the next
        // construction.
        this.personalRec = personalRec;
        SharedPrefsHelper.sdkSp().putInt("personalRec", personalRec);
    }

    /**
     * Returns the stored list reference, so callers see the playback config's list itself.
     */
    List<String> getTabNames() {
        return tabNames;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public double getRatio() {
        return ratio;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
