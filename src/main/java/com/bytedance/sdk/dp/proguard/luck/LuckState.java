package com.bytedance.sdk.dp.proguard.luck;

/**
 * Whether the red-packet SDK holds the draw feed back (it does while its task page is open).
 */
public final class LuckState {
    private static volatile boolean blocked;

    private LuckState() {
    }

    public static boolean isBlocked() {
        return blocked;
    }

    public static void setBlocked(boolean value) {
        blocked = value;
    }
}
