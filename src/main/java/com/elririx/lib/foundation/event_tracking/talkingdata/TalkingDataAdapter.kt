/*
 * Forwards tracking calls to the TalkingData agent: fragment resume and pause become page start
 * and end under the given page name, and events allowed by canLogEvent go out with their
 * parameters. Activity state changes and any other fragment state are ignored.
 */
package com.elririx.lib.foundation.event_tracking.talkingdata

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.ConfigsProvider
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.tendcloud.tenddata.TCAgent

class TalkingDataAdapter(config: ConfigsProvider.Model.AdapterConfig) : Adapter(config) {
    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
        // 这里不做处理
    }

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> {
                TCAgent.onPageStart(ctx, pageName)
            }
            EventTracking.State.Pause -> {
                TCAgent.onPageEnd(ctx, pageName)
            }
            else -> {
            }
        }
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?, sendImmediate: Boolean) {
        if (!canLogEvent(eventName)) {
            return
        }

        // The event name is passed as both the event id and its label, and sendImmediate is not
        // used.
        TCAgent.onEvent(ctx, eventName, eventName, params)
    }
}
