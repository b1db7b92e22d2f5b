package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * The settings changed: pages re-read their scene and channel.
 */
public class ConfigChangeEvent extends BusEvent {
}
