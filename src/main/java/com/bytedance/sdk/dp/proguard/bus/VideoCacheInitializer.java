package com.bytedance.sdk.dp.proguard.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event bus: screens and holders register listeners; events (likes, progress, play
 * state...) go to all of them.
 */
public final class VideoCacheInitializer {
    private static final VideoCacheInitializer INSTANCE = new VideoCacheInitializer();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static VideoCacheInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The bus is made with the class; init only loads it.
     */
    public static void init() {
        getInstance();
    }

    private VideoCacheInitializer() {
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void unregisterAll() {
        listeners.clear();
    }

    public void post(BusEvent event) {
        if (event == null) {
            return;
        }
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
