/*
 * A suspend edit block for a Preferences DataStore that writes the given string value under the
 * given key when invoked.
 */
package com.elririx.lib.foundation

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class UniqueIdsSaveValueClosure(private val key: Preferences.Key<String>, private val value: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p: MutablePreferences) {
        p[key] = value
    }
}
