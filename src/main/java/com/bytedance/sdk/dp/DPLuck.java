package com.bytedance.sdk.dp;

/**
 * Scene ids of the widgets, as given to the red-packet views.
 */
public final class DPLuck {
    public static final int SCENE_DRAW = 1;
    public static final int SCENE_GRID = 2;
    public static final int SCENE_NEWS_FEED_ONE_TAB = 3;
    public static final int SCENE_NEWS_FEED_TABS = 4;
    public static final int SCENE_PLAY_ACTIVITY = 5;

    private DPLuck() {
    }
}
