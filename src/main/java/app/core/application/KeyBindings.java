package app.core.application;

import java.util.HashMap;

/**
 * The reader's key bindings, by group name: which named action a key code runs on a short or a
 * long press.
 */
public class KeyBindings {
    public final String name;
    public final HashMap<String, String> bindings = new HashMap<>();

    public KeyBindings(String name) {
        this.name = name;
    }

    /** Binds the key (short or long press) to the named action. */
    public void bindKey(int key, boolean longPress, String action) {
        bindings.put(key + (longPress ? ":longPress" : ""), action);
    }
}
