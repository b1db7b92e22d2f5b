/*
 * Wraps the Preferences DataStore supplied by Foundation with key-based helpers: save and remove
 * launch the edit on a new MainScope and return before it finishes, while saveSync, removeSync and
 * read block the calling thread with runBlocking until the edit or first snapshot completes.
 */
package com.elririx.view.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreUtils {

    /**
     * Re-read from Foundation on every access, so no instance is cached here.
     */
    internal val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore

    //异步存储
    fun <T> save(key: Preferences.Key<T>, value: T, function: (() -> Unit)? = null) {
        MainScope().launch {
            dataStore.edit {
                it[key] = value
            }
            // Runs only after the edit has completed.
            function?.invoke()
        }
    }

    //同步存储
    fun <T> saveSync(key: Preferences.Key<T>, value: T, function: (() -> Unit)? = null) {
        runBlocking {
            dataStore.edit(DataStoreUtilsSaveSyncEditClosure(key, value))
            // Runs on the caller's thread, after the write completes.
            function?.invoke()
        }
    }

    //同步读取
    fun <T> read(key: Preferences.Key<T>, defaultValue: T): T {
        return runBlocking {
            dataStore.data.map {
                // An absent key yields defaultValue; first() takes only the current snapshot.
                it[key] ?: defaultValue
            }.first()
        }
    }

    fun <T> remove(key: Preferences.Key<T>) {
        MainScope().launch {
            dataStore.edit {
                it.remove(key)
            }
        }
    }

    fun <T> removeSync(key: Preferences.Key<T>) {
        runBlocking {
            dataStore.edit {
                it.remove(key)
            }
        }
    }


}
