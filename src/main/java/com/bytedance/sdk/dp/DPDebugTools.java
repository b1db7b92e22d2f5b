package com.bytedance.sdk.dp;

/**
 * Debug switches read by name (internal/DebugHelper.DebugFlags): the content server's host
 * ("http://host:port"; requests fail while it is unset), plain (unencrypted) API bodies, and the
 * draw page's debug overlay.
 */
public final class DPDebugTools {
    public static String sHost;
    public static boolean sApiEncrypt = false;
    public static boolean sDrawDebugInfo = false;

    private DPDebugTools() {
    }
}
