package com.bytedance.sdk.dp.proguard.util;

/**
 * Which items a play page opened from a list plays: scene 3 is the video card strip. The card
 * strip plays from the tapped item on, skipping filtered items.
 */
public final class PlayConfig {
    private PlayConfig() {
    }

    /**
     * Only the tapped item.
     */
    public static boolean isSinglePlay(int scene) {
        return false;
    }

    /**
     * Filtered items too.
     */
    public static boolean isPlayAll(int scene) {
        return false;
    }
}
