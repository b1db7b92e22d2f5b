/*
 * Holds the swipe activity list parsed from remote config under one key: it is loaded when the
 * object is first used and loaded again on every ReloadEvent posted to the default EventBus.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 可右滑返回的 Activity 列表（按类名）
 */
object SwipeActivityProvider {
    private const val REMOTE_CONFIG_KEY = "swipe_activity_settings"

    var model: SwipeActivityModel? = null

    init {
        reload()
        // Registers only after the first load, so model is already set before any reload event can
        // arrive.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        // A null parse result replaces any earlier model; the return tells whether a model is now
        // present.
        model = KnewRemoteConfig.parse<SwipeActivityModel>(REMOTE_CONFIG_KEY, SwipeActivityModel::class.java)
        return model != null
    }

    data class SwipeActivityModel(
        val enable_swipe_activity_list: List<String>? = null
    )
}
