package com.bytedance.sdk.dp.proguard.config;

/**
 * Payload type of the ItemData-typed responses.
 */
public class ItemData {
}
