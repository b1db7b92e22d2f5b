package com.bytedance.sdk.dp.proguard.model;

/**
 * The "more" footer at the end of a card strip.
 */
public class FooterItem {
}
