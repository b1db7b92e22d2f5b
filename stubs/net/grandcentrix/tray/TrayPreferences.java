// Stands for Tray's TrayPreferences (library not served): a named, versioned preference module.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tray runs upgrade callbacks; this stub only stores the version.
 */
public class TrayPreferences {
    private static final String VERSION_KEY = "tray:version";
    private final SharedPreferences storage;

    public TrayPreferences(Context context, String module, int version) {
        storage = context.getApplicationContext().getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        if (storage.getInt(VERSION_KEY, 0) != version) {
            storage.edit().putInt(VERSION_KEY, version).apply();
        }
    }
}
