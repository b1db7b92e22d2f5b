/*
 * Chainable settings of the news feeds: obtain returns a fresh instance, and each setter writes
 * one public field and returns this. The category starts as "__all__". Detail screen-on and the
 * refresh animation default on and the lock flag off. Integers start at 0, and the ad ids and
 * listeners are null.
 */
package com.bytedance.sdk.dp;

/**
 * Settings of the news feeds and the news detail page; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetNewsParams {
    /**
     * Used when channelCategory is never called; the setter stores any string, null included, in
     * its place.
     */
    public String mChannelCategory = "__all__";
    public String mNewsListAdCodeId;
    public String mNewsFirstAdCodeId;
    public String mNewsSecondAdCodeId;
    public String mVideoFirstAdCodeId;
    public String mVideoSecondAdCodeId;
    public String mRelatedAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    /**
     * On by default, unlike mAllowDetailShowLock, which starts false.
     */
    public boolean mAllowDetailScreenOn = true;
    public boolean mAllowDetailShowLock;
    public boolean mShowRefreshAnim = true;
    /**
     * Stays 0 unless set; the setter accepts any int, including negatives.
     */
    public int mOffscreenPageLimit;
    public int mPadding;
    public String mScene = "";
    /**
     * Starts at 64 like the other params classes.
     */
    public float mReportTopPadding = 64F;
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    /**
     * Replaces the default category with whatever is given, unchecked.
     */
    public DPWidgetNewsParams channelCategory(String category) { mChannelCategory = category; return this; }
    public DPWidgetNewsParams adNewsListCodeId(String id) { mNewsListAdCodeId = id; return this; }
    public DPWidgetNewsParams adNewsFirstCodeId(String id) { mNewsFirstAdCodeId = id; return this; }
    public DPWidgetNewsParams adNewsSecondCodeId(String id) { mNewsSecondAdCodeId = id; return this; }
    public DPWidgetNewsParams adVideoFirstCodeId(String id) { mVideoFirstAdCodeId = id; return this; }
    public DPWidgetNewsParams adVideoSecondCodeId(String id) { mVideoSecondAdCodeId = id; return this; }
    public DPWidgetNewsParams adRelatedCodeId(String id) { mRelatedAdCodeId = id; return this; }
    public DPWidgetNewsParams adNewsDrawCodeId(String id) { mNewsDrawAdCodeId = id; return this; }
    public DPWidgetNewsParams adNewsDrawNativeCodeId(String id) { mNewsDrawNativeAdCodeId = id; return this; }
    public DPWidgetNewsParams allowDetailScreenOn(boolean on) { mAllowDetailScreenOn = on; return this; }
    public DPWidgetNewsParams allowDetailShowLock(boolean show) { mAllowDetailShowLock = show; return this; }
    public DPWidgetNewsParams showRefreshAnim(boolean show) { mShowRefreshAnim = show; return this; }
    public DPWidgetNewsParams offscreenPageLimit(int limit) { mOffscreenPageLimit = limit; return this; }
    public DPWidgetNewsParams padding(int padding) { mPadding = padding; return this; }
    public DPWidgetNewsParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetNewsParams reportTopPadding(float padding) { mReportTopPadding = padding; return this; }
    /**
     * The listener and the ad listener are separate slots, each null until set.
     */
    public DPWidgetNewsParams listener(IDPNewsListener listener) { mListener = listener; return this; }
    public DPWidgetNewsParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
}
