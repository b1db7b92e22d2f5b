package com.bytedance.sdk.dp.proguard.util;

/**
 * The one-time draw guide: shown once per install (VideoDrawState keeps it).
 */
public final class GuideManager {
    private static final GuideManager INSTANCE = new GuideManager();

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    private GuideManager() {
    }

    /**
     * Marks the guide shown; true when it had been shown before.
     */
    public boolean hasShown() {
        return VideoDrawState.getInstance().checkAndMarkDrawn();
    }
}
