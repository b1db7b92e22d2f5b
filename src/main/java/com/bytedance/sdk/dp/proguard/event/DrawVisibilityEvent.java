package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * The ad frame of the draw page at a position is to be hidden (keeping its space) or shown again.
 */
public class DrawVisibilityEvent extends BusEvent {
    private final int position;
    private final boolean hide;

    public DrawVisibilityEvent(int position, boolean hide) {
        this.position = position;
        this.hide = hide;
    }

    public int getPosition() {
        return position;
    }

    public boolean shouldHide() {
        return hide;
    }
}
