/*
 * Singleton that parses the "app_settings" remote config entry into model on first access. It
 * parses it again on each RemoteConfig.ReloadEvent posted to the default EventBus.
 */
package com.elririx.view.umeng

import com.elririx.lib.foundation.remote_config.RemoteConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object AppSettingsProvider {
    var model: AppSettingsModel? = null
    private const val APP_SETTINGS_KEY = "app_settings"

    init {
        reload()
        // reload runs before register, so model is already filled before any reload event can
        // reach this object.
        EventBus.getDefault().register(AppSettingsProvider)
    }

    @Subscribe
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = RemoteConfig.parse(
            APP_SETTINGS_KEY,
            AppSettingsModel::class.java
        )
        // A null parse result also clears any earlier model, and the method then returns false.
        return null != model
    }
}
