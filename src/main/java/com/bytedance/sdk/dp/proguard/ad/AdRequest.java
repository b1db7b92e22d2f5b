package com.bytedance.sdk.dp.proguard.ad;

/**
 * What one ad page asks the ad manager for: the feed item's ad request param (a bid payload when
 * the content server placed the ad).
 */
public final class AdRequest {
    private String param;

    private AdRequest() {
    }

    public static AdRequest create() {
        return new AdRequest();
    }

    public AdRequest setParam(String param) {
        this.param = param;
        return this;
    }

    public String getParam() {
        return param;
    }
}
