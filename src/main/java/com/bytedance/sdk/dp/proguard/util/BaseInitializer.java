package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.sdk.dp.proguard.internal.UserSession;

/**
 * First step of the second init stage: the user session.
 */
public final class BaseInitializer {
    private BaseInitializer() {
    }

    public static void init() {
        UserSession.getInstance().refresh();
    }
}
