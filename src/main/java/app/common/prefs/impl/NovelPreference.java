/*
 * Wraps one SharedPreferences file, chosen once in the constructor, with string and boolean
 * getters and setters. Each put saves with apply(), so a get right after it already sees the new
 * value even before it is written to disk.
 */
package app.common.prefs.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.AppContext;

/**
 * A preferences file of the novel part; an empty name means the app's default preferences.
 */
public class NovelPreference {
    public final SharedPreferences prefs;

    public NovelPreference(String name) {
        // Both branches call into the application, so AppContext must already have it.
        this.prefs = TextUtils.isEmpty(name)
                ? PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication())
                : AppContext.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
