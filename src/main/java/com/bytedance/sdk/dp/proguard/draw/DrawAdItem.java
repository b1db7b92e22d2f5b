package com.bytedance.sdk.dp.proguard.draw;

/**
 * An express ad page in the draw feed.
 */
public class DrawAdItem {
}
