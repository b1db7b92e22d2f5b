package com.bytedance.sdk.dp.proguard.draw;

/**
 * Ad placement in the draw feed.
 */
final class DrawAdHelper {
    private DrawAdHelper() {
    }

    /**
     * The first ad comes after this many videos; the host's negative offset means none.
     */
    static int resolveOffset(int offset) {
        return Math.max(0, offset);
    }
}
