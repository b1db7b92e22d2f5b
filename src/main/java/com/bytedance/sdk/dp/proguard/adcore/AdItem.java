/*
 * Declares the contract every ad wrapper implements, plus the nested listener types through which
 * dislike choices, video playback stages, draw-video clicks and ad clicks and shows are passed
 * back. Callers work only with this type, so loaders can return any wrapper.
 */
package com.bytedance.sdk.dp.proguard.adcore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * One loaded ad, whatever the ad SDK's object behind it: its view, its ids for the host's ad
 * listener, dislike, video events and, for a native ad, the parts the page draws itself.
 */
public interface AdItem {
    View getView();

    long getCreateTime();

    String getRequestId();

    Map<String, Object> getExtraInfo();

    void destroy();

    void setDislikeCallback(Activity activity, DislikeCallback callback);

    void showDislikeDialog(Activity activity, DislikeCallback callback);

    void setVideoListener(VideoListener listener);

    void setDrawVideoListener(DrawVideoListener listener);

    String getTitle();

    String getDescription();

    String getButtonText();

    String getAvatarUrl();

    String getCoverUrl();

    /**
     * Video length in ms.
     */
    long getDuration();

    Bitmap getLogo();

    BaseCustomVideo getCustomVideo();

    void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                    InteractionListener listener);

    /**
     * onShow and onRefuse have empty defaults, so an implementer must supply only onSelected and
     * onCancel.
     */
    interface DislikeCallback {
        default void onShow() {
        }

        void onSelected(int position, String value);

        void onCancel();

        default void onRefuse() {
        }
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay();

        void onVideoPaused();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoComplete();

        /**
         * Only onClickRetry has an empty default; every playback stage above must be implemented.
         */
        default void onClickRetry() {
        }
    }

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    /**
     * The ad argument is the AdItem whose events these are.
     */
    interface InteractionListener {
        void onAdClicked(View view, AdItem ad);

        void onAdCreativeClick(View view, AdItem ad);

        void onAdShow(AdItem ad);
    }
}
