/*
 * Chainable settings of the video-card strip: obtain gives a fresh instance, and each setter
 * writes one public field and returns this. Besides an Activity, two ad code ids, a hide-title
 * flag, the scene and the padding, it carries three listeners. DislikeListener, defined here, is
 * the third.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;

/**
 * Settings of the video-card strip; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetVideoCardParams {
    /**
     * A plain field, so the Activity stays reachable for as long as this params object does.
     */
    public Activity mActivity;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public boolean mIsHideTitle;
    /**
     * Starts empty rather than null.
     */
    public String mScene = "";
    public float mReportTopPadding = 64F;
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;
    public DislikeListener mDislikeListener;

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams activity(Activity activity) { mActivity = activity; return this; }
    public DPWidgetVideoCardParams adVideoCardInnerCodeId(String id) { mVideoCardInnerAdCodeId = id; return this; }
    public DPWidgetVideoCardParams adVideoCardInnerNativeCodeId(String id) { mVideoCardInnerNativeAdCodeId = id; return this; }
    public DPWidgetVideoCardParams hideTitle(boolean hide) { mIsHideTitle = hide; return this; }
    public DPWidgetVideoCardParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetVideoCardParams reportTopPadding(float padding) { mReportTopPadding = padding; return this; }
    public DPWidgetVideoCardParams listener(IDPVideoCardListener listener) { mListener = listener; return this; }
    public DPWidgetVideoCardParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
    /**
     * Stored next to the other listeners; null leaves no dislike callback.
     */
    public DPWidgetVideoCardParams dislikeListener(DislikeListener listener) { mDislikeListener = listener; return this; }

    /**
     * Receives one string per selection.
     */
    public interface DislikeListener {
        void onSelected(String msg);
    }
}
