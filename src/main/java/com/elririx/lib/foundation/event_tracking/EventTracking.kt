/*
 * Fans out tracked events and lifecycle changes to adapters built from the list in
 * ConfigsProvider. reload runs at init and again when the config changes; it works only on the
 * main process, clears the map and creates one adapter per known name, logging and skipping
 * unknown names. EventBuilder gathers parameters, and send hands the same map to every current
 * adapter, which applies its own filtering.
 */
package com.elririx.lib.foundation.event_tracking

import android.content.Context
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.dopam.DopamAdapter
import com.elririx.lib.foundation.event_tracking.talkingdata.TalkingDataAdapter
import com.elririx.lib.foundation.event_tracking.umeng.UMengAdapter
import com.elririx.lib.foundation.event_tracking.umeng.UMengCrashAdapter
import com.elririx.lib.foundation.event_tracking.volcengine.VolcengineAdapter
import com.elririx.lib.foundation.utils.MetadataUtils
import com.orhanobut.logger.Logger

object EventTracking {
    enum class State {Resume, Pause}

    /**
     * 事件构造器
     */
    class EventBuilder(private val eventName: String) {
        private val params = mutableMapOf<String, Any?>()

        /**
         * With ignoreIfNull false a null value is still stored; a repeated name replaces the
         * earlier value.
         */
        fun addParam(name: String, value: Any?, ignoreIfNull: Boolean = false): EventBuilder {
            if (!ignoreIfNull || value != null)
                params[name] = value
            return this
        }

        private fun addCommonParam() {
            params["majorProvider"] = MetadataUtils.majorProvider
        }

        /**
         * 记录事件
         * 注意：此操作仅在主进程进行
         */
        fun send(ctx: Context, immediately: Boolean = false) {
            @Suppress("UNCHECKED_CAST")
            for (v in adapters.values) {
                v.onEvent(ctx, eventName, params as Map<String, Any>, immediately)
            }
        }
    }

    /**
     * Keyed by adapter name, so a name repeated in the config keeps only the last adapter built
     * for it.
     */
    private val adapters = mutableMapOf<String, Adapter>()

    fun reload() {
        // 事件仅在主进程进行构建
        if (!Foundation.isOnMainProcess) {
            Logger.t("lib_foundation").w("Event tracking only supported in the main process")
            return
        }

        // Cleared before the enabled check, so a disabled config leaves no adapters and every
        // later call does nothing.
        adapters.clear()

        if (!ConfigsProvider.enabled) return

        ConfigsProvider.adapters?.forEach {
            when (it.name) {
                "volcengine" -> adapters[it.name] = VolcengineAdapter(it)
                "dopam" -> adapters[it.name] = DopamAdapter(it)
                "umeng" -> adapters[it.name] = UMengAdapter(it)
                "umeng_crash" -> adapters[it.name] = UMengCrashAdapter(it)
                "talkingdata" -> adapters[it.name] = TalkingDataAdapter(it)
                else -> Logger.t("lib_foundation").w("Unknown adapter name ${it.name}")
            }
        }
    }

    init {
        reload()
    }

    /**
     * 在Activity的生命周期调用
     */
    fun onActivityStateChanged(ctx: Context, state: State) {
        // Iterates in insertion order, which follows the first appearance of each name in the
        // config list.
        adapters.forEach() {
            val adapter = it.value
            adapter.onActivityStateChanged(ctx, state)
        }
    }

    /**
     * 在Fragment的生命周期调用
     */
    fun onFragmentStateChanged(ctx: Context, pageName: String, state: State) {
        adapters.forEach() {
            val adapter = it.value
            adapter.onFragmentStateChanged(ctx, pageName, state)
        }
    }
}
