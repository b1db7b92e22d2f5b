/*
 * Singleton that holds the parsed "umeng_settings_version" remote config in model. It fills model
 * in init and refreshes it on every RemoteConfig.ReloadEvent from the default EventBus.
 */
package com.elririx.view.umeng

import com.elririx.lib.foundation.remote_config.RemoteConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object UMengVersionSettingsProvider {
    var model: UMengSettingsVersionModel? = null
    private const val UMENG_SETTINGS_VERSION = "umeng_settings_version"

    init {
        reload()
        EventBus.getDefault().register(UMengVersionSettingsProvider)
    }

    @Subscribe
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent): Boolean {
        return reload()
    }

    /**
     * Unlike the app settings reload, this one is public, so callers can force a refresh. When
     * parsing yields null, model becomes null and the method returns false.
     */
    fun reload(): Boolean {
        model = RemoteConfig.parse(
            UMENG_SETTINGS_VERSION,
            UMengSettingsVersionModel::class.java
        );
        return null != model
    }
}
