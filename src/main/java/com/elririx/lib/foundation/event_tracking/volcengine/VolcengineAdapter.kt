/*
 * Passes events that canLogEvent allows straight to VolcengineSdk with their params unchanged,
 * even a null map. Activity and fragment state changes are ignored, and onEvent does not use ctx
 * or sendImmediate.
 */
package com.elririx.lib.foundation.event_tracking.volcengine

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.ConfigsProvider
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.volcengine.VolcengineSdk

class VolcengineAdapter(config: ConfigsProvider.Model.AdapterConfig) : Adapter(config) {
    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?, sendImmediate: Boolean) {
        if (!canLogEvent(eventName)) {
            return
        }
        VolcengineSdk.onEventObject(eventName, params)
    }

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
    }
}
