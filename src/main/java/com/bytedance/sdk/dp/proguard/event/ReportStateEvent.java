/*
 * Built with obtain and chained setters, the event reports whether the report form is showing
 * along with a type number; left unset, show reads false and type reads 0.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * The report form was shown or hidden.
 */
public class ReportStateEvent extends BusEvent {
    private boolean show;
    private int type;

    public static ReportStateEvent obtain() {
        return new ReportStateEvent();
    }

    public ReportStateEvent setShow(boolean show) {
        this.show = show;
        return this;
    }

    public ReportStateEvent setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }
}
