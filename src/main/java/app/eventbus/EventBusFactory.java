package app.eventbus;

import app.eventbus.impl.EventBusCore;

public abstract class EventBusFactory {
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Double-checked lazy creation; this relies on instance being volatile.
     */
    public static EventBus2 getInstance() {
        if (EventBus2.instance == null) {
            synchronized (EventBus2.class) {
                if (EventBus2.instance == null) {
                    EventBus2.instance = new EventBus2(new EventBusCore(), null);
                }
            }
        }
        return EventBus2.instance;
    }
}
