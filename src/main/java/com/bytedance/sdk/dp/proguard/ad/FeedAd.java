package com.bytedance.sdk.dp.proguard.ad;

import android.app.Activity;
import android.view.View;

/**
 * A loaded feed ad: its view and its dislike choice.
 */
public interface FeedAd {
    View getView();

    void setDislikeListener(Activity activity, DislikeListener listener);

    interface DislikeListener {
        void onSelected(int value, String enforce);

        void onCancel();

        void onShow();
    }
}
