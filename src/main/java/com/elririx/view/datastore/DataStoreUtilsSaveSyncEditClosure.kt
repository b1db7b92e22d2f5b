package com.elririx.view.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit step used by DataStoreUtils.saveSync: writes the value under the key
internal class DataStoreUtilsSaveSyncEditClosure<T>(
    private val key: Preferences.Key<T>,
    private val value: T
) : suspend (MutablePreferences) -> Unit {

    /**
     * DataStore runs this against a mutable copy and commits it once this returns.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}
