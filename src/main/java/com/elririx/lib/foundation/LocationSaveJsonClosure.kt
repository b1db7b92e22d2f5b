/*
 * Stores the given JSON string under Location.PREFS_KEY in the mutable preferences it is applied
 * to.
 */
package com.elririx.lib.foundation

import androidx.datastore.preferences.core.MutablePreferences

internal class LocationSaveJsonClosure(private val json: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Location.PREFS_KEY] = json
    }
}
