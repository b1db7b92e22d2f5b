/*
 * Records in a shared-preferences store whether a video draw has happened, and caches the flag in
 * memory from construction. checkAndMarkDrawn returns the previous value and marks the flag true,
 * so only a call made while the flag is still false returns false.
 */
package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.sdk.dp.proguard.internal.SharedPrefsHelper;

public final class VideoDrawState {

    private static volatile VideoDrawState oInstance = null;

    private SharedPrefs mSharedPrefs;
    private boolean mHasDrawVideo = false;

    private VideoDrawState() {
        mSharedPrefs = SharedPrefsHelper.guideSp();
        // Read once at construction; after that, changes update both the field and the store.
        mHasDrawVideo = mSharedPrefs.getBoolean("has_draw_video", false);
    }

    public static VideoDrawState getInstance() {
        if (oInstance == null) {
            synchronized (VideoDrawState.class) {
                if (oInstance == null) {
                    oInstance = new VideoDrawState();
                }
            }
        }
        return oInstance;
    }

    public boolean checkAndMarkDrawn() {
        boolean has = mHasDrawVideo;
        if (!has) {
            mHasDrawVideo = true;
            // Written only on the false-to-true transition, so repeated calls cause no further
            // writes.
            mSharedPrefs.putBoolean("has_draw_video", true);
        }
        return has;
    }
}
