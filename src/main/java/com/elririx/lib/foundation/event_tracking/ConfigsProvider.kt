/*
 * Holds the event tracking settings parsed from remote config under one key, loading them on first
 * access and again on each ReloadEvent posted to the EventBus. After each of those reloads it asks
 * EventTracking to rebuild its adapters, so the adapter set follows the latest config.
 */
package com.elririx.lib.foundation.event_tracking

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object ConfigsProvider {
    data class Model(
        var enabled: Boolean = true,
        var adapters: List<AdapterConfig>?
    ) {
        data class AdapterConfig(
            var name: String,
            var blackList: List<String>? = null,
            var whiteList: List<String>? = null
        )
    }

    private const val REMOTE_CONFIG_KEY = "event_tracking"

    var model: Model? = null

    init {
        reload()
        // Registering inside init means the first access to this object both loads the config and
        // subscribes to reloads.
        EventBus.getDefault().register(this)
    }

    /**
     * False when no config has been parsed yet, even though Model itself defaults enabled to true.
     */
    val enabled: Boolean
        get() = model?.enabled == true

    val adapters: List<Model.AdapterConfig>?
        get() = model?.adapters

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent) {
        reload()
        EventTracking.reload()
    }

    private fun reload() : Boolean {
        val newestForm = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, Model::class.java)
        Logger.t("lib_foundation").d("$this Newest event tracking configs: Number (${newestForm?.adapters?.size}) of adapters! Is enabled: ${newestForm?.enabled}")

        // A null parse keeps the previous model, so a bad remote value does not clear settings
        // that were loaded before.
        if(newestForm != null) {
            model = newestForm
        }
        if(model == null) {
            Logger.t("lib_foundation").w("Missing event tracking's config! ")
        }

        Logger.t("lib_foundation").d("$this Exists event tracking configs: Number (${model?.adapters?.size}) of adapters! Is enabled: ${model?.enabled}")

        // Reports whether any config is held, new or kept from before.
        return model != null
    }
}
