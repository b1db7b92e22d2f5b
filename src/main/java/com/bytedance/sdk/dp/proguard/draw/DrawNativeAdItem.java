package com.bytedance.sdk.dp.proguard.draw;

/**
 * A native ad page in the draw feed.
 */
public class DrawNativeAdItem {
}
