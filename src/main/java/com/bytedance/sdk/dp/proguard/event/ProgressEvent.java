/*
 * obtain returns a new event on each call and setProgress chains; the value is stored as given,
 * with no clamping to the 0..1 range.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * How far the video-card strip's footer is pulled (0..1).
 */
public class ProgressEvent extends BusEvent {
    private float progress;

    public static ProgressEvent obtain() {
        return new ProgressEvent();
    }

    public ProgressEvent setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public float getProgress() {
        return progress;
    }
}
