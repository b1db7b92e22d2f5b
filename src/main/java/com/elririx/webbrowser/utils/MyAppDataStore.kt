/*
 * Stores two one-time boolean flags in the shared Preferences DataStore. Each setter writes true
 * in a coroutine launched on a fresh MainScope and returns at once. Each getter blocks its thread
 * with runBlocking until the first snapshot is read, and treats a missing key as false. Since
 * writes are not awaited, a read right after a setter may still see false.
 */
package com.elririx.webbrowser.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object MyAppDataStore {

    private val dataStore: DataStore<Preferences> get() = Foundation.dataStore

    private val KEY_PRIVACY_POLICY_ACCEPTED = booleanPreferencesKey("privacy_policy_accepted")
    fun privacyPolicyAccepted() {
        // The scope is not kept, so nothing can cancel this write.
        MainScope().launch {
            dataStore.edit { preferences ->
                preferences[KEY_PRIVACY_POLICY_ACCEPTED] = true
            }
        }
    }
    val isPrivacyPolicyAccepted: Boolean
        get() {
            return runBlocking {
                val flow = dataStore.data.map { preferences ->
                    preferences[KEY_PRIVACY_POLICY_ACCEPTED] ?: false
                }
                // first() reads one snapshot and stops collecting, so runBlocking can return.
                flow.first()
            }
        }

    private val KEY_HAS_BEEN_REQUEST_PERMISSION = booleanPreferencesKey("app:has_been_request_permission")
    fun requestPermissionAccepted() {
        MainScope().launch {
            dataStore.edit { preferences ->
                preferences[KEY_HAS_BEEN_REQUEST_PERMISSION] = true
            }
        }
    }
    fun hasBeenRequestPermission(): Boolean {
        return runBlocking {
            val flow = dataStore.data.map { preferences ->
                preferences[KEY_HAS_BEEN_REQUEST_PERMISSION] ?: false
            }
            flow.first()
        }
    }
}
