package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * A draw page's scene changed.
 */
public class SceneChangeEvent extends BusEvent {

}
