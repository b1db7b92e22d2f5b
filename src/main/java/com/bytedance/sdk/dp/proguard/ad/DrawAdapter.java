/*
 * Adapts an SDK draw ad to AdItem. It adds a draw-specific video click listener and a dislike
 * dialog on top of what VfAdapter already offers for the same object. Each SDK callback is bridged
 * one-to-one onto the caller's AdItem callback.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.app.Activity;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;

public class DrawAdapter extends VfAdapter {

    /**
     * Holds the same object handed to super, typed as TTDrawVfObject so draw-only SDK methods can
     * be called without a cast.
     */
    private TTDrawVfObject drawObject;

    public DrawAdapter(TTDrawVfObject ad, long createTime) {
        super(ad, createTime);
        drawObject = ad;
    }

    @Override
    public void setDrawVideoListener(final AdItem.DrawVideoListener listener) {
        // If either side is null, no SDK listener is registered at all.
        if (drawObject == null || listener == null) {
            return;
        }
        drawObject.setDrawVideoListener(new TTDrawVfObject.DrawVideoListener() {
            @Override
            public void onClickRetry() {
                listener.onClickRetry();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }
        });
    }

    @Override
    public void showDislikeDialog(Activity activity, final AdItem.DislikeCallback callback) {
        if (drawObject == null) {
            return;
        }
        // A null dialog means nothing is shown and the callback is never invoked.
        TTVfDislike dislikeDialog = drawObject.getDislikeDialog(activity);
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                // Both onSelected overloads collapse into the two-argument callback, so the
                // enforce flag does not reach the caller.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    callback.onSelected(position, value);
                }

                @Override
                public void onSelected(int position, String value) {
                    callback.onSelected(position, value);
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onRefuse() {
                    callback.onRefuse();
                }
            });
            // The interaction callback is attached before showing, so selections made in the
            // visible dialog are routed to the caller.
            dislikeDialog.showDislikeDialog();
        }
    }
}
