package com.elririx.webbrowser.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object TextViewSettingsProvider {

    private const val TEXT_VIEW_SETTINGS = "text_view_settings"

    var model: TextViewSettings? = null

    /**
     * Loads once, then registers with EventBus so later reloads replace model.
     */
    init {
        // Create model object when creating "TextViewSettingsProvider"
        reload()
        // Register event bus for reloading config
        EventBus.getDefault().register(this)
    }

    /**
     * Listen for event text view settings ReloadEvent
     */
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean = this.reload()

    /**
     * Reload remote config of TextViewSettings
     */
    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(
            TEXT_VIEW_SETTINGS, TextViewSettings::class.java)
        return model != null
    }

}
