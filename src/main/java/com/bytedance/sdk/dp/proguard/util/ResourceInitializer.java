/*
 * Creates the net, vod and img cache folders under the app context when they do not yet exist.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

import java.io.File;

/**
 * Makes the SDK's cache folders (net, vod, img).
 */
public final class ResourceInitializer {
    private ResourceInitializer() {
    }

    public static void init() {
        Context context = AppContext.getContext();
        for (File dir : new File[]{FileUtils.getNetDir(context), FileUtils.getVodDir(context), FileUtils.getImgDir(context)}) {
            // Null directories are skipped and existing ones are left alone. The result of mkdirs
            // is not checked, so a failure to create a folder goes unnoticed here.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
