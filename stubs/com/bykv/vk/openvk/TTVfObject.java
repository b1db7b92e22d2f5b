// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): a loaded native (self-rendered) ad.
package com.bykv.vk.openvk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface TTVfObject {
    Map<String, Object> getMediaExtraInfo();

    View getAdView();

    String getTitle();

    String getDescription();

    String getButtonText();

    TTImage getIcon();

    List<TTImage> getImageList();

    /**
     * Video length in seconds.
     */
    double getVideoDuration();

    Bitmap getAdLogo();

    CustomizeVideo getCustomVideo();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    VfInteractionListener listener);

    void setVideoListener(VideoVfListener listener);

    TTVfDislike getDislikeDialog(Activity activity);

    void destroy();

    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoPause(long position);

        void reportVideoContinue(long position);

        void reportVideoFinish();

        void reportVideoBreak(long position);

        void reportVideoAutoStart();

        void reportVideoStartError(int errorCode, int extraCode);

        void reportVideoError(long position, int errorCode, int extraCode);
    }

    interface VfInteractionListener {
        void onClicked(View view, TTVfObject ad);

        void onCreativeClick(View view, TTVfObject ad);

        void onShow(TTVfObject ad);
    }

    interface VideoVfListener {
        void onVideoLoad(TTVfObject ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTVfObject ad);

        void onVideoAdPaused(TTVfObject ad);

        void onVideoAdContinuePlay(TTVfObject ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTVfObject ad);
    }
}
