/*
 * Keeps a list of Runnables and runs each one, in registration order on the caller's thread,
 * whenever notifyChanged is called.
 */
package com.bytedance.sdk.dp.proguard.reader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners that the settings changed.
 */
public final class ReaderRegistryHolder {
    private static final ReaderRegistryHolder INSTANCE = new ReaderRegistryHolder();
    /**
     * Copy-on-write, so a listener may register or unregister during notifyChanged; the loop walks
     * the snapshot taken when it began.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static ReaderRegistryHolder getInstance() {
        return INSTANCE;
    }

    public void register(Runnable listener) {
        listeners.add(listener);
    }

    public void unregister(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
