/*
 * Maps tracking calls onto UMeng's MobclickAgent: activity resume and pause drive session
 * tracking, fragment resume and pause mark page start and end by name, and events that pass
 * canLogEvent are sent after their parameters are filtered. States other than resume and pause are
 * ignored.
 */
package com.elririx.lib.foundation.event_tracking.umeng

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.ConfigsProvider
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent

class UMengAdapter(config: ConfigsProvider.Model.AdapterConfig) : Adapter(config) {
    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> MobclickAgent.onResume(ctx)
            EventTracking.State.Pause -> MobclickAgent.onPause(ctx)
            else -> {
            }
        }
    }

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> MobclickAgent.onPageStart(pageName)
            EventTracking.State.Pause -> MobclickAgent.onPageEnd(pageName)
            else -> {
            }
        }
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?, sendImmediate: Boolean) {
        if (!canLogEvent(eventName)) {
            return
        }

        // A null params map still reaches the SDK, as the empty map built by the filter.
        MobclickAgent.onEventObject(ctx, eventName, filterOverLengthValue(params))
    }

    /**
     * 剔除长度达到256个字符的value以及为空的value
     */
    private fun filterOverLengthValue(params: Map<String, Any>?): Map<String, Any> {
        val filterOverValue = HashMap<String, Any>()
        params?.let {
            for ((key, value) in it) {
                // The value's string form is measured, so a non-string value is also dropped when
                // its toString output has 256 or more characters; for example, 255 characters are
                // kept and 256 are skipped.
                if ("$value".length >= 256) {
                    Logger.d("UMENG filter over length value---key:$key")
                    continue
                }
                value ?: continue
                filterOverValue[key] = value
            }
        }
        return filterOverValue
    }
}
