package com.bytedance.sdk.dp.proguard.bus;

/**
 * Receives the bus's events, on the thread that posts them.
 */
public interface EventListener {
    void onEvent(BusEvent event);
}
