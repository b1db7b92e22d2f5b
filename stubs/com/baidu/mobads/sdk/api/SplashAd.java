// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): splash ad that answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context ctx, String posId, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {}

    public void loadAndShow(ViewGroup container) {
        NoAd.post(() -> listener.onAdFailed(NoAd.MESSAGE));
    }
}
