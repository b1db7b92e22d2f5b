/*
 * Turns a Preferences flow into a flow of the stored IMEI string, with one emission for each
 * upstream snapshot.
 */
package com.elririx.lib.foundation

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UniqueIdsReadImeiFromPrefsInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // An absent key is emitted as null rather than skipped.
        upstream.collect { collector.emit(it[UniqueIds.PREFS_KEY_IMEI]) }
    }
}
