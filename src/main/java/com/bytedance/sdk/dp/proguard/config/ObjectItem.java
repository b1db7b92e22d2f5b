package com.bytedance.sdk.dp.proguard.config;

/**
 * Payload type of the ObjectItem-typed responses.
 */
public class ObjectItem {
}
