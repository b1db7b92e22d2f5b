/*
 * Mutable settings of the vertical feed: obtain returns a fresh instance, and each setter writes
 * one public field and returns this, so calls chain. The fields can also be read or written
 * directly. Unset ad ids and listeners are null, while the guide is shown and the progress bar
 * style is 1 by default.
 */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Settings of the vertical video feed; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetDrawParams {
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public int mAdOffset;
    public int mBottomOffset;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;
    public boolean mIsShowGuide = true;
    public int mProgressBarStyle = 1;
    /**
     * Starts as an empty string rather than null; the scene setter stores whatever it is given,
     * null included.
     */
    public String mScene = "";
    public float mReportTopPadding = 64F;
    /**
     * Both margins stay -1 until searchLayoutMargin is called, which sets them together.
     */
    public int mSearchLayoutLeftMargin = -1;
    public int mSearchLayoutTopMargin = -1;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String id) { mAdCodeId = id; return this; }
    public DPWidgetDrawParams nativeAdCodeId(String id) { mNativeAdCodeId = id; return this; }
    public DPWidgetDrawParams adOffset(int offset) { mAdOffset = offset; return this; }
    public DPWidgetDrawParams bottomOffset(int offset) { mBottomOffset = offset; return this; }

    /**
     * listener runs on the close button; with none the button does nothing.
     */
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        // The flag and the listener are stored independently; passing a null listener clears any
        // earlier one.
        mIsHideClose = hide;
        mCloseListener = listener;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) { mIsShowGuide = show; return this; }
    public DPWidgetDrawParams progressBarStyle(int style) { mProgressBarStyle = style; return this; }
    public DPWidgetDrawParams scene(String scene) { mScene = scene; return this; }
    /**
     * Starts at 64 like the other params classes; any float is accepted.
     */
    public DPWidgetDrawParams reportTopPadding(float padding) { mReportTopPadding = padding; return this; }
    public DPWidgetDrawParams searchLayoutMargin(int left, int top) { mSearchLayoutLeftMargin = left; mSearchLayoutTopMargin = top; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener listener) { mListener = listener; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
}
