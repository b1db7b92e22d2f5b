package com.bytedance.sdk.dp.proguard.model;

/**
 * The placeholder card of an empty card strip.
 */
public class EmptyItem {
}
