// Stand-in for the reading engine's option storage (ZLSQLiteConfig): the reader options kept in one preferences file.
package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader.config.storage.OptionStorage;

/**
 * Stores each reader option as a string in one private preferences file, under the key
 * "group:name".
 */
public class ZLSQLiteConfig extends OptionStorage {
    private final SharedPreferences prefs;

    public ZLSQLiteConfig(Context context) {
        prefs = context.getSharedPreferences("reader_options", Context.MODE_PRIVATE);
    }

    /** Starts the storage for the application (once). */
    public static void init(Context appContext) {
        // A new storage is built only when the shared instance isn't one already. The object is
        // not kept here.
        if (!(instance instanceof ZLSQLiteConfig)) {
            new ZLSQLiteConfig(appContext);
        }
    }

    private static String key(String group, String name) {
        // For example, group "Style" and name "Size" give "Style:Size".
        return group + ":" + name;
    }

    @Override
    public String getValue(String group, String name, String defaultValue) {
        return prefs.getString(key(group, name), defaultValue);
    }

    @Override
    public void setValue(String group, String name, String value) {
        // apply() writes to disk in the background; getValue sees the new value at once.
        prefs.edit().putString(key(group, name), value).apply();
    }

    @Override
    public void removeValue(String group, String name) {
        // After removal, getValue returns the caller's default again.
        prefs.edit().remove(key(group, name)).apply();
    }
}
