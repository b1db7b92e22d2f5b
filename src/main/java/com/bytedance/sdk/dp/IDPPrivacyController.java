package com.bytedance.sdk.dp;

/**
 * What the host allows the SDK to read; every answer is yes unless overridden.
 */
public abstract class IDPPrivacyController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }
}
