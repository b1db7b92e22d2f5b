/*
 * Thin wrapper over EventBusCore that ignores its marker argument. unregister is forwarded under
 * this object's lock.
 */
package app.eventbus;

import app.eventbus.impl.EventBusCore;

public class EventBus {
    public EventBusCore core;
    public static volatile EventBus instance;

    public EventBus(EventBusCore eventBusCore, EventMarker marker) {
        this.core = eventBusCore;
    }

    public synchronized void unregister(Object subscriber) {
        this.core.unregister(subscriber);
    }

    /**
     * Thread mode 0 is fixed here, so these callbacks run directly on whichever thread posts.
     */
    public <T> void register(Object subscriber, Class eventType, ResultCallback<T> callback) {
        this.core.subscribe(subscriber, eventType, 0, callback);
    }
}
