package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * Download progress of an app advertised in a feed.
 */
public class DownloadProgressEvent extends BusEvent {
    private final long current;
    private final long total;

    public DownloadProgressEvent(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public long getCurrent() { return current; }
    public long getTotal() { return total; }
}
