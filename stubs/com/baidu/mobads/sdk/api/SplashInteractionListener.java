// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): splash ad callbacks.
package com.baidu.mobads.sdk.api;

public abstract class SplashInteractionListener {
    public void onADLoaded() {}

    public void onAdFailed(String message) {}

    public void onAdPresent() {}

    public void onAdDismissed() {}

    public void onAdClick() {}

    public void onLpClosed() {}
}
