/*
 * Holds event-tracking settings parsed from the "event_tracking" remote config entry; reload()
 * must run before the getters return anything but defaults.
 */
package com.elririx.lib.foundation.event_tracking

import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.orhanobut.logger.Logger

class Configs {

    companion object {
        private const val REMOTE_CONFIG_KEY = "event_tracking"
    }

    private var model: Model? = null

    fun reload(): Boolean {
        val newConfig = RemoteConfig.parse(REMOTE_CONFIG_KEY, Model::class.java)
        Logger.t("lib_foundation").d("$this Newest event tracking configs: Number (${newConfig?.adapters?.size}) of adapters! Is enabled: ${newConfig?.enabled}")
        // A null parse keeps the previous model, so reload returns true if any earlier load
        // succeeded.
        if (newConfig != null) model = newConfig
        if (model == null) Logger.t("lib_foundation").w("Missing event tracking's config! ")
        Logger.t("lib_foundation").d("$this Exists event tracking configs: Number (${model?.adapters?.size}) of adapters! Is enabled: ${model?.enabled}")
        return model != null
    }

    fun getEnabled(): Boolean {
        // Reports false until a model loads, although Model.enabled itself defaults to true.
        return model?.enabled ?: false
    }

    fun getAdapters(): List<Model.AdapterConfig>? {
        return model?.adapters
    }

    data class Model(
        var enabled: Boolean = true,
        var adapters: List<AdapterConfig>?
    ) {
        data class AdapterConfig(var name: String, var blackList: List<String>? = null, var whiteList: List<String>? = null)
    }
}
