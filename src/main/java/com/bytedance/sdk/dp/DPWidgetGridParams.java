/*
 * Chainable settings of the grid feed: obtain gives a fresh instance, and each setter writes one
 * public field and returns this. The three ad code ids and the listeners are null until set.
 * mScene starts empty and mReportTopPadding starts at 64.
 */
package com.bytedance.sdk.dp;

/**
 * Settings of the grid video feed; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetGridParams {
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public String mScene = "";
    public float mReportTopPadding = 64F;
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;

    /**
     * The constructor is private, so instances come only from obtain.
     */
    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams adGridCodeId(String id) { mGridAdCodeId = id; return this; }
    public DPWidgetGridParams adDrawCodeId(String id) { mDrawAdCodeId = id; return this; }
    public DPWidgetGridParams nativeAdDrawCodeId(String id) { mDrawNativeAdCodeId = id; return this; }
    public DPWidgetGridParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetGridParams reportTopPadding(float padding) { mReportTopPadding = padding; return this; }
    public DPWidgetGridParams listener(IDPGridListener listener) { mListener = listener; return this; }
    public DPWidgetGridParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
}
