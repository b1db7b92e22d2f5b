/*
 * Follows the same pattern of loading on first access and reloading on each ReloadEvent for
 * "settings_version", except that reload is public so callers can force a reparse.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object KCSVersionSettingsProvider {
    var model: KCSSettingsVersionModel? = null

    private const val SETTINGS_VERSION = "settings_version"

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    /**
     * Callable outside EventBus; returns false and leaves model null when parsing yields nothing.
     */
    fun reload(): Boolean {
        model = KnewRemoteConfig.parse(SETTINGS_VERSION, KCSSettingsVersionModel::class.java)
        return model != null
    }
}
