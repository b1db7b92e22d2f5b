/*
 * Chainable settings of a single video card: the scene starts empty, and the card and ad listeners
 * are optional. The factory shown here answers every single-card load with an error, so it reads
 * none of these values.
 */
package com.bytedance.sdk.dp;

/**
 * Settings of a single video card; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetVideoSingleCardParams {
    public String mScene = "";
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;

    private DPWidgetVideoSingleCardParams() {
    }

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }

    public DPWidgetVideoSingleCardParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetVideoSingleCardParams listener(IDPVideoCardListener listener) { mListener = listener; return this; }
    public DPWidgetVideoSingleCardParams adListener(IDPAdListener listener) { mAdListener = listener; return this; }
}
