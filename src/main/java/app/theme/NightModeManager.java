/*
 * Keeps the night mode flag in SearchBoxPrefs and notifies registered listeners. The first call
 * notifies, and later calls notify only when the mode actually changes. themeState remembers the
 * last mode applied.
 */
package app.theme;

import android.content.SharedPreferences;
import android.util.SparseArray;

import app.theme.api.NightModeCallback;
import app.theme.listener.NightModeListener;
import app.theme.prefs.SearchBoxPrefs;
import app.util.text.builder.TextBuilder;

public class NightModeManager implements NightModeCallback {

    // -1: not set yet, 0: day mode, 1: night mode
    public int themeState = -1;
    /**
     * Listeners are keyed by owner.hashCode(), so two owners with equal hashes replace each other,
     * and a null owner throws. Removal uses the same key.
     */
    public SparseArray<NightModeListener> listeners;

    @Override
    public boolean isNightMode() {
        SharedPreferences prefs = SearchBoxPrefs.getInstance().prefs;
        return prefs != null ? prefs.getBoolean("PREFS_NIGHT_MODE", false) : false;
    }

    @Override
    public void setNightMode(boolean nightMode, boolean notify) {
        SharedPreferences prefs = SearchBoxPrefs.getInstance().prefs;
        if (prefs != null) {
            TextBuilder.putBoolean(prefs, "PREFS_NIGHT_MODE", nightMode);
        }
        boolean check = false;
        // A first call always qualifies. After that, for example, state 0 with nightMode true
        // qualifies, while state 1 with nightMode true does not.
        if (themeState == -1
                || (themeState == 0 && nightMode)
                || (themeState == 1 && !nightMode)) {
            check = true;
        }
        if (notify && check && listeners != null) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                int key = listeners.keyAt(i);
                NightModeListener listener = listeners.get(key);
                if (listener != null) {
                    listener.onNightModeChanged(nightMode);
                }
            }
        }
        // The state is updated even when notify is false, so a later call with the same mode will
        // not notify.
        themeState = nightMode ? 1 : 0;
    }

    @Override
    public void removeListener(Object owner) {
        if (listeners == null) {
            return;
        }
        int key = owner.hashCode();
        listeners.remove(key);
    }

    @Override
    public void addListener(Object owner, NightModeListener listener) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        int key = owner.hashCode();
        listeners.put(key, listener);
    }
}
