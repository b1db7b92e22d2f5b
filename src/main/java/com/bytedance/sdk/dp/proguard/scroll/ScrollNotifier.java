package com.bytedance.sdk.dp.proguard.scroll;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * While a feed scrolls, image loading pauses; it resumes when the feed stops.
 */
public final class ScrollNotifier {
    private ScrollNotifier() {
    }

    public static void onScrolling(Context context) {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    public static void onScrollIdle(Context context) {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }
}
