package base.base.novel.feature.support.impl;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The screens that follow the user's sign-in while they are open, each under its owner.
 */
public enum LoginStateRegistry {
    INSTANCE;

    private final Map<Object, LoginListener> listeners = new WeakHashMap<>();

    public synchronized void register(Object owner, LoginListener listener) {
        if (owner != null && listener != null) {
            listeners.put(owner, listener);
        }
    }

    public synchronized void unregister(Object owner, LoginListener listener) {
        if (owner != null && listeners.get(owner) == listener) {
            listeners.remove(owner);
        }
    }
}
