/*
 * Static table from a string key to a trial entity, shared by all callers.
 */
package app.shelf.update;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.shelf.model.TrialEntity;

public abstract class PluginRegistry {
    public static final Map<String, TrialEntity> entries = new HashMap();

    /**
     * A null or empty key returns null without reading the map, and an unknown key also returns
     * null.
     */
    public static TrialEntity find(String key) {
        if (entries == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return entries.get(key);
    }
}
