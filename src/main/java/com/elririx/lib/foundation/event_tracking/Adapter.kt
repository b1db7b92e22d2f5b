/*
 * Base type for a tracking backend: subclasses receive events and Activity/Fragment state changes,
 * and can call canLogEvent to filter event names with the blacklist and whitelist from their
 * config.
 */
package com.elririx.lib.foundation.event_tracking

import android.content.Context
import com.orhanobut.logger.Logger

abstract class Adapter(val config: ConfigsProvider.Model.AdapterConfig) {
    protected fun canLogEvent(eventName: String) : Boolean {
        // The blacklist wins: a name on it is refused even when the whitelist also holds it.
        if(config.blackList?.contains(eventName) == true) {
            Logger.t("lib_foundation").v("$eventName in the ${this::class.java.simpleName} blacklist")
            return false
        }
        // A null or empty whitelist lets every name through that the blacklist has not refused.
        if(!config.whiteList.isNullOrEmpty() && config.whiteList!!.isNotEmpty() && !config.whiteList!!.contains(eventName)) {

            Logger.t("lib_foundation").v("$eventName not in the ${this::class.java.simpleName} whitelist")
            return false
        }
        return true
    }

    abstract fun onEvent(
        ctx: Context,
        eventName: String,
        params: Map<String, Any>?,
        sendImmediate: Boolean = false
    )

    abstract fun onActivityStateChanged(ctx: Context, state: EventTracking.State)

    abstract fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State)
}
