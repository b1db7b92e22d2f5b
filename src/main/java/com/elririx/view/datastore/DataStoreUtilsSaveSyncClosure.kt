package com.elririx.view.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.CoroutineScope

/**
 * Writes [value] under [key] into the data store, then runs [function] if given.
 */
internal class DataStoreUtilsSaveSyncClosure<T>(
    private val function: (() -> Unit)?,
    private val key: Preferences.Key<T>,
    private val value: T
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // The edit is awaited before the callback runs, so function sees the value already
        // written.
        DataStoreUtils.dataStore.edit(DataStoreUtilsSaveSyncEditClosure(key, value))
        // Returns null when no callback was given, otherwise the callback's Unit result.
        return function?.invoke()
    }
}
