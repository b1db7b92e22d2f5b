// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): an ad's dislike dialog.
package com.bykv.vk.openvk;

public interface TTVfDislike {
    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        default void onSelected(int position, String value, boolean enforce) {
            onSelected(position, value);
        }

        void onCancel();

        void onRefuse();
    }
}
