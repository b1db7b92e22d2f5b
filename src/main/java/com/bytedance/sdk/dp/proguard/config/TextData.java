package com.bytedance.sdk.dp.proguard.config;

/**
 * Payload type of the TextData-typed responses.
 */
public class TextData {
}
