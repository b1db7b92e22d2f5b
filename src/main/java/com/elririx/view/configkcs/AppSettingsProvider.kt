/*
 * Keeps the latest parse of the "app_settings" entry in model. It loads the entry on first access
 * to the object and again on each ReloadEvent, delivered on the main thread.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AppSettingsProvider {
    var model: AppSettingsModel? = null

    private const val APP_SETTINGS_KEY = "app_settings"

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    /**
     * A failed parse stores null, clearing any earlier model.
     */
    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(APP_SETTINGS_KEY, AppSettingsModel::class.java)
        return model != null
    }
}
