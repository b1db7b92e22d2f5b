/*
 * Carries a finished download's current and total counts on the bus; both fields are final and are
 * fixed when the event is built.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * An advertised app's download finished.
 */
public class CompleteEvent extends BusEvent {
    private final long current;
    private final long total;

    public CompleteEvent(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public long getCurrent() { return current; }
    public long getTotal() { return total; }
}
