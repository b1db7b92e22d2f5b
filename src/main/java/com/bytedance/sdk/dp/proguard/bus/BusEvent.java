package com.bytedance.sdk.dp.proguard.bus;

/**
 * Base of the events on the SDK's bus.
 */
public abstract class BusEvent {
    /**
     * Sends this event to every registered listener.
     */
    public void post() {
        VideoCacheInitializer.getInstance().post(this);
    }
}
