/*
 * Builds a SettingsData from the server's settings JSON section by section: cache, render, theme,
 * playback, ad and player. Flat numeric and text values are copied by reflection in fill, which
 * maps each public field name to a snake_case key; nested objects, lists and maps are built by
 * hand after fill, since fill only sets int, double and String fields. Keys missing from a present
 * section leave the object's own field defaults, or the explicit defaults given here.
 */
package com.bytedance.sdk.dp.proguard.parser;

import com.bytedance.sdk.dp.proguard.config.AdInfo;
import com.bytedance.sdk.dp.proguard.config.PlaybackConfig;
import com.bytedance.sdk.dp.proguard.config.RenderConfig;
import com.bytedance.sdk.dp.proguard.model.CacheConfig;
import com.bytedance.sdk.dp.proguard.model.PlayerConfig;
import com.bytedance.sdk.dp.proguard.model.SettingsData;
import com.bytedance.sdk.dp.proguard.model.ThemeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the settings JSON of the content server. Each section is an object whose keys are the
 * snake_case names of the section's fields ("tab_indicator", "color_r"...); a missing section
 * stays null.
 */
public final class SettingsParser {
    private SettingsParser() {
    }

    /**
     * A null argument gives null rather than an empty SettingsData; otherwise an object is
     * returned even when every section is absent.
     */
    public static SettingsData parseSettings(JSONObject json) {
        if (json == null) {
            return null;
        }
        SettingsData data = new SettingsData();
        // A missing update_time reads as 0.
        data.setUpdateTime(json.optLong("update_time", 0L));
        JSONObject cache = json.optJSONObject("cache");
        if (cache != null) {
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.setCacheMode(cache.optInt("cache_mode", 0));
            data.setCacheConfig(cacheConfig);
        }
        JSONObject render = json.optJSONObject("render");
        if (render != null) {
            // fill runs first for the flat fields; styles is an object, so fill leaves it alone
            // and it is set below.
            RenderConfig renderConfig = fill(new RenderConfig(), render);
            JSONObject styles = render.optJSONObject("styles");
            if (styles != null) {
                RenderConfig.Styles s = new RenderConfig.Styles();
                s.titleBar = textStyle(styles.optJSONObject("title_bar"));
                s.tab = textStyle(styles.optJSONObject("tab"));
                s.tabIndicator = textStyle(styles.optJSONObject("tab_indicator"));
                s.card = textStyle(styles.optJSONObject("card"));
                s.video = textStyle(styles.optJSONObject("video"));
                JSONObject cardStyle = styles.optJSONObject("card_style");
                // A missing card_style gives null, matching what textStyle does for the text
                // styles.
                s.cardStyle = cardStyle == null ? null : fill(new RenderConfig.CardStyle(), cardStyle);
                renderConfig.styles = s;
            }
            data.setRenderConfig(renderConfig);
        }
        JSONObject theme = json.optJSONObject("theme");
        if (theme != null) {
            ThemeConfig themeConfig = new ThemeConfig();
            // Defaults when the keys are missing: feed_mode 1, feed_style 0.
            themeConfig.setFeedMode(theme.optInt("feed_mode", 1));
            themeConfig.setFeedStyle(theme.optInt("feed_style", 0));
            JSONObject colors = theme.optJSONObject("colors");
            themeConfig.setColors(colors == null ? null : fill(new ThemeConfig.Colors(), colors));
            JSONObject listStyles = theme.optJSONObject("list_styles");
            themeConfig.setListStyles(listStyles == null ? null : fill(new ThemeConfig.ListStyles(), listStyles));
            JSONObject playerStyles = theme.optJSONObject("player_styles");
            themeConfig.setPlayerStyles(playerStyles == null ? null : fill(new ThemeConfig.PlayerStyles(), playerStyles));
            // categories is only set when the array exists, so a theme without it keeps
            // ThemeConfig's own value instead of getting an empty list.
            if (theme.optJSONArray("categories") != null) {
                themeConfig.setCategories(parseChannels(theme));
            }
            data.setThemeConfig(themeConfig);
        }
        JSONObject playback = json.optJSONObject("playback");
        if (playback != null) {
            PlaybackConfig playbackConfig = fill(new PlaybackConfig(), playback);
            JSONArray tags = playback.optJSONArray("tags");
            if (tags != null) {
                playbackConfig.tags = new ArrayList<>();
                for (int i = 0; i < tags.length(); i++) {
                    // Each element is taken as text through optString, so numbers in the array
                    // become their string form.
                    playbackConfig.tags.add(tags.optString(i));
                }
            }
            data.setPlaybackConfig(playbackConfig);
        }
        JSONObject ad = json.optJSONObject("ad");
        if (ad != null) {
            AdInfo adInfo = fill(new AdInfo(), ad);
            JSONObject extras = ad.optJSONObject("extras");
            if (extras != null) {
                adInfo.extras = new AdInfo.Extras();
                for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Values are stored as opt returns them, raw JSON types such as numbers or
                    // nested objects, with no conversion.
                    adInfo.extras.getMap().put(key, extras.opt(key));
                }
            }
            data.setAdConfig(adInfo);
        }
        JSONObject player = json.optJSONObject("player");
        if (player != null) {
            PlayerConfig playerConfig = new PlayerConfig();
            JSONObject image = player.optJSONObject("image");
            if (image != null) {
                PlayerConfig.Image img = new PlayerConfig.Image();
                // Missing image keys fall back to 70, 70 and 50; a player section without image
                // still yields a PlayerConfig, with no image set.
                img.setMaxWidth(image.optInt("max_width", 70));
                img.setMinWidth(image.optInt("min_width", 70));
                img.setMinHeight(image.optInt("min_height", 50));
                playerConfig.setImage(img);
            }
            data.setPlayerConfig(playerConfig);
        }
        return data;
    }

    /**
     * The "categories" array of {title, category} objects.
     */
    public static List<ThemeConfig.Category> parseChannels(JSONObject json) {
        List<ThemeConfig.Category> list = new ArrayList<>();
        // Never returns null: a null object or one without a categories array gives an empty list.
        JSONArray array = json == null ? null : json.optJSONArray("categories");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects or lack a category key are skipped; a missing title
            // becomes an empty string through optString.
            if (item != null && item.has("category")) {
                list.add(new ThemeConfig.Category(item.optString("title"), item.optString("category")));
            }
        }
        return list;
    }

    private static RenderConfig.TextStyle textStyle(JSONObject json) {
        return json == null ? null : fill(new RenderConfig.TextStyle(), json);
    }

    /**
     * Sets each public int, double or String field from the key of its snake_case name.
     */
    private static <T> T fill(T target, JSONObject json) {
        // getFields lists public fields only, inherited ones included, so private or protected
        // fields are never set.
        for (Field field : target.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Worked example: tabIndicator becomes tab_Indicator and then tab_indicator; colorR
            // gives color_r. Each capital gets its own underscore, so maxWidth maps to max_width.
            String key = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
            // An absent key leaves the field's current value untouched rather than resetting it.
            if (!json.has(key)) {
                continue;
            }
            try {
                if (field.getType() == int.class) {
                    // A value that can't be read as a number sets 0 here (NaN for doubles); fields
                    // of other types, and any field that cannot be set, are skipped.
                    field.setInt(target, json.optInt(key));
                } else if (field.getType() == double.class) {
                    field.setDouble(target, json.optDouble(key));
                } else if (field.getType() == String.class) {
                    field.set(target, json.optString(key));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return target;
    }
}
