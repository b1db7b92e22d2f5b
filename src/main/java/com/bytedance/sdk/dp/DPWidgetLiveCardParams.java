package com.bytedance.sdk.dp;

/**
 * Settings of a live card; built by chaining from {@link #obtain()}.
 */
public final class DPWidgetLiveCardParams {
    public String mScene = "";

    private DPWidgetLiveCardParams() {
    }

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }

    public DPWidgetLiveCardParams scene(String scene) { mScene = scene; return this; }
}
