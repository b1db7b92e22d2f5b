package com.bytedance.sdk.dp.proguard.agent;

import android.os.Build;

/**
 * The SDK's part of the user agent.
 */
public final class AgentInfo {
    private AgentInfo() {
    }

    public static String getUserAgentPart() {
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }
}
