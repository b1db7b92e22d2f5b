package com.bytedance.sdk.dp.proguard.ad;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fits an ad view into its frame: the ad fills the frame's width.
 */
public final class AdLayoutHelper {
    private AdLayoutHelper() {
    }

    public static void adjust(ViewGroup frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                child.setLayoutParams(lp);
            }
        }
    }
}
