package com.bytedance.sdk.dp.proguard.adcore;

/**
 * An ad's image; without an SDK image there is no URL.
 */
public abstract class BaseAdImage {
    public String getImageUrl() {
        return null;
    }
}
