// Stand-in for the Umeng analytics SDK (com.umeng.analytics): sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Empty bodies throughout: unlike Umeng's agent, nothing is recorded or sent.
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {}

    public static void onResume(Context ctx) {}

    public static void onPause(Context ctx) {}

    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    public static void onEventObject(Context ctx, String eventId, Map<String, Object> params) {
    }

    public static void onKillProcess(Context ctx) {}
}
