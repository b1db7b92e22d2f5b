// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata): sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Every method has an empty body, so nothing is recorded or sent, unlike TalkingData's agent.
 */
public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context ctx, String appId, String channel) {}

    public static void setReportUncaughtExceptions(boolean report) {}

    public static void onPageStart(Context ctx, String pageName) {}

    public static void onPageEnd(Context ctx, String pageName) {}

    public static void onEvent(Context ctx, String eventId, String label, Map<String, Object> params) {}
}
