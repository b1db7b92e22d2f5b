package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * The draw feed should reload.
 */
public class DrawRefreshEvent extends BusEvent {

}
