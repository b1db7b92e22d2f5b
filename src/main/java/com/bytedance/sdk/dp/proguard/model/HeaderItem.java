package com.bytedance.sdk.dp.proguard.model;

/**
 * The leading space of a card strip.
 */
public class HeaderItem {
}
