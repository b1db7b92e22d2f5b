/*
 * Wraps one named SharedPreferences file. Each get call builds a new wrapper around what the
 * context returns. Reads pass straight through, and each put commits its own edit with apply,
 * which updates memory at once and writes to disk later.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.SharedPreferences;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

/**
 * One SharedPreferences file, written with apply().
 */
public final class SharedPrefs {
    private final SharedPreferences sp;

    private SharedPrefs(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Requires the application context to be set up already, because the file is opened through
     * AppContext.
     */
    public static SharedPrefs get(String name, int mode) {
        return new SharedPrefs(AppContext.getContext().getSharedPreferences(name, mode));
    }

    public String getString(String key) { return sp.getString(key, null); }
    public String getString(String key, String def) { return sp.getString(key, def); }
    /**
     * As with SharedPreferences itself, reading a key stored with another type throws a
     * ClassCastException instead of returning def.
     */
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public long getLong(String key, long def) { return sp.getLong(key, def); }
    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }

    /**
     * Putting a null string removes the key, following SharedPreferences rules. Each put is a
     * separate edit, so a group of puts is not written atomically.
     */
    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
    public void putLong(String key, long value) { sp.edit().putLong(key, value).apply(); }
    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
}
