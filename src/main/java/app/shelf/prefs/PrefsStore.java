/*
 * Wraps one private SharedPreferences file per name and caches each wrapper in a static map, so
 * repeated lookups for a name share one instance. Callers obtain a store through getInstance and
 * then write through the put methods.
 */
package app.shelf.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import app.browser.bridge.AppEnv;
import app.util.text.builder.TextBuilder;

public class PrefsStore {
    /**
     * Keyed by preference file name; getInstance reads and fills it while holding the class lock.
     */
    public static HashMap<String, PrefsStore> instances = new HashMap<>();
    public SharedPreferences prefs;

    public void putString2(String spKey, String value) {
        this.prefs.edit().putString(spKey, value).apply();
    }

    public void putInt2(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        TextBuilder.putLong(this.prefs, key, value);
    }

    /**
     * Overloads choose int or long storage by argument type, so put(key, 5) stores an int while
     * put(key, 5L) stores a long.
     */
    public void put(String key, int value) {
        putInt2(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public PrefsStore(String spName) {
        this.prefs = AppEnv.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the cached store for spName, and on the first request for that name creates and
     * caches one.
     */
    public static synchronized PrefsStore getInstance(String spName) {
        PrefsStore prefsStore;
        synchronized (PrefsStore.class) {
            // Debug builds fail fast on a null or empty name; other builds return null, so callers
            // must check.
            if (TextUtils.isEmpty(spName)) {
                if (AppEnv.isDebug) {
                    throw new NullPointerException("spName cannot be null");
                }
                prefsStore = null;
            } else {
                PrefsStore prefsStoreTmp = instances.get(spName);
                if (prefsStoreTmp == null) {
                    prefsStoreTmp = new PrefsStore(spName);
                    instances.put(spName, prefsStoreTmp);
                }
                prefsStore = prefsStoreTmp;
            }
        }
        return prefsStore;
    }
}
