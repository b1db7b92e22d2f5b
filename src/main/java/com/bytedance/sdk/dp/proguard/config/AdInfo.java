/*
 * Plain holder of ad numbers: public int fields, one ratio and an extras bag, each read back
 * unchanged by the getter of the same name. Nothing here fills or checks them, so unset ints read
 * 0, ratio reads 0.0 and extras reads null.
 */
package com.bytedance.sdk.dp.proguard.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings section "ad": ad sizes, cache sizes, durations and the per-scene channel lists.
 */
public class AdInfo {
    public int adType, width, height, showType, interactionType, duration, fileSize, playCount, showTime,
            clickType, status, level;
    public double ratio;
    public Extras extras;

    public int getAdType() { return adType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getShowType() { return showType; }
    public int getInteractionType() { return interactionType; }
    public int getDuration() { return duration; }
    public int getFileSize() { return fileSize; }
    public int getPlayCount() { return playCount; }
    public int getShowTime() { return showTime; }
    public int getClickType() { return clickType; }
    public int getStatus() { return status; }
    public int getLevel() { return level; }
    public double getRatio() { return ratio; }
    public Extras getExtras() { return extras; }

    public static class Extras {
        /**
         * Created empty with each Extras; getMap hands out this same mutable map, so a caller's
         * puts are seen by every later reader.
         */
        private final Map<String, Object> map = new HashMap<>();

        public Map<String, Object> getMap() { return map; }
    }
}
