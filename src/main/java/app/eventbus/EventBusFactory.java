/*
 * Builds the shared EventBus lazily with double-checked locking on EventBus.class. Because the
 * instance field is volatile, other threads see a fully built bus; isEnabled is always true.
 */
package app.eventbus;

import app.eventbus.impl.EventBusCore;

public abstract class EventBusFactory {
    public static boolean isEnabled() {
        return true;
    }

    public static EventBus getInstance() {
        if (EventBus.instance == null) {
            synchronized (EventBus.class) {
                if (EventBus.instance == null) {
                    EventBus.instance = new EventBus(new EventBusCore(), null);
                }
            }
        }
        return EventBus.instance;
    }
}
