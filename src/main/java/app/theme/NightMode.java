/*
 * Forwards every static call to a single NightModeManager, created when the class is first loaded,
 * so all callers share its night flag and its listeners; listeners are added and removed by owner
 * object.
 */
package app.theme;

import app.theme.listener.NightModeListener;

/**
 * Static access to the one NightModeManager of the process.
 */
public final class NightMode {

    private static final NightModeManager MANAGER = new NightModeManager();

    private NightMode() {
    }

    public static NightModeManager getManager() {
        return MANAGER;
    }

    public static boolean isNightMode() {
        return MANAGER.isNightMode();
    }

    public static void setNightMode(boolean nightMode, boolean notify) {
        MANAGER.setNightMode(nightMode, notify);
    }

    public static void addListener(Object owner, NightModeListener listener) {
        MANAGER.addListener(owner, listener);
    }

    public static void removeListener(Object owner) {
        MANAGER.removeListener(owner);
    }
}
