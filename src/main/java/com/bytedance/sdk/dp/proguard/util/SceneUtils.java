package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

/**
 * The feed category of a host scene: a scene names its own channel; no scene, no category (the
 * page then uses its default channel).
 */
public final class SceneUtils {
    private SceneUtils() {
    }

    public static String toCategory(String scene) {
        return TextUtils.isEmpty(scene) ? "" : scene;
    }
}
