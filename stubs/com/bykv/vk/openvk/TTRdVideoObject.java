// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): a loaded reward video (never handed out: no ad).
package com.bykv.vk.openvk;

import android.app.Activity;

import java.util.Map;

public interface TTRdVideoObject {
    Map<String, Object> getMediaExtraInfo();

    void setRdVrInteractionListener(RdVrInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showRdVideoVr(Activity activity);

    interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
