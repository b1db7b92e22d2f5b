/*
 * Records tracking events as custom logs in UMeng's crash reporting: each event allowed by
 * canLogEvent has its params serialized to JSON and logged under the event name. Activity and
 * fragment state changes are ignored.
 */
package com.elririx.lib.foundation.event_tracking.umeng

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.ConfigsProvider
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import com.umeng.umcrash.UMCrash

class UMengCrashAdapter(config: ConfigsProvider.Model.AdapterConfig) : Adapter(config) {
    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?, sendImmediate: Boolean) {
        // An exception from the check, the serialization or the SDK call is logged here, so it
        // does not reach the caller.
        try {
            if (!canLogEvent(eventName)) {
                return
            }

            UMCrash.generateCustomLog(JsonUtils.serialize(params), eventName)
        }catch (e: Exception) {
            Logger.e(e, "UMengCrashAdapter happen exception")
        }
    }

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
    }
}
