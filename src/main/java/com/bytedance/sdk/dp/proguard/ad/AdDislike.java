package com.bytedance.sdk.dp.proguard.ad;

/**
 * The dislike choice of an ad page.
 */
public final class AdDislike {
    private AdDislike() {
    }

    public interface Callback {
        void onShow();

        void onSelected(int resultState, String resultMessage);

        void onCancel();
    }
}
