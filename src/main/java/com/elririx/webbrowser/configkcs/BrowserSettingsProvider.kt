package com.elririx.webbrowser.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object BrowserSettingsProvider {

    private const val BROWSER_SETTINGS = "browser_settings"

    var model: BrowserSettingsModel? = null

    /**
     * Loads the config once before registering, so model is filled before any ReloadEvent arrives.
     */
    init {
        // Create model object when creating \"BrowserSettingsProvider\"
        reload()
        // Register event bus for reloading config
        EventBus.getDefault().register(this)
    }

    /**
     * Listen for event browser settings ReloadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean = this.reload()


    /**
     * Reload remote config of BrowserSettingsModel
     */
    private fun reload(): Boolean {
        // Model stays null when parsing fails; callers must handle null.
        model = KnewRemoteConfig.parse(
            BROWSER_SETTINGS, BrowserSettingsModel::class.java)
        // Returns whether the reload produced a model.
        return model != null
    }

}
