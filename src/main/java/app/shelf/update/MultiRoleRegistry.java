/*
 * Static lookup table from a service name to a multi-role entity.
 */
package app.shelf.update;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.shelf.model.MultiRoleEntity;

public abstract class MultiRoleRegistry {
    public static final Map<String, MultiRoleEntity> entries = new HashMap();

    /**
     * Returns null for a null or empty name and for a name that has no entry in the map.
     */
    public static MultiRoleEntity find(String whichServiceName) {
        if (entries == null || TextUtils.isEmpty(whichServiceName)) {
            return null;
        }
        return entries.get(whichServiceName);
    }
}
