package com.bytedance.sdk.dp.proguard.config;

/**
 * A slot for an ad inside a content list.
 */
public class AdFeedItem {
}
