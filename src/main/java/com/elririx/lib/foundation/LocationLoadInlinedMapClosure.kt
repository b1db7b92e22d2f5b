package com.elririx.lib.foundation

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored preferences to the saved location json.
class LocationLoadInlinedMapClosure(private val flow: Flow<Preferences>) : Flow<String?> {
    /**
     * Emits null while no location json has been saved.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect {
            collector.emit(it[Location.PREFS_KEY])
        }
    }
}
