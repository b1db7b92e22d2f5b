/*
 * Shared static VIP flags that PlayerStateListener checks together and resets after comparing VIP
 * info.
 */
package app.tts.flags;

public abstract class Flags {
    public static boolean vipLoaded = false;
    public static boolean vipPending = false;
}
