/*
 * Handler on the core's private thread. When a message's what equals the core's code, it drains
 * the pending subscriptions; any other code is ignored.
 */
package app.eventbus.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BusHandler extends Handler {
    public final EventBusCore bus;

    public BusHandler(EventBusCore core, Looper looper) {
        super(looper);
        this.bus = core;
    }

    public void handleMessage(Message msg) {
        if (msg.what == EventBusCore.getMessageWhat(this.bus)) {
            EventBusCore.drainPending(this.bus);
        }
    }
}
