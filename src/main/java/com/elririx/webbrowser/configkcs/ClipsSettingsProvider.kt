/*
 * Keeps a ClipsSettingsModel parsed from the "clips_settings" remote config and replaces it each
 * time a ReloadEvent is posted on the default EventBus. Initialization parses first and only then
 * registers.
 */
package com.elririx.webbrowser.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object ClipsSettingsProvider {

    private const val CLIPS_SETTINGS = "clips_settings"
    /**
     * Null until a parse succeeds, so readers must handle null.
     */
    var model: ClipsSettingsModel? = null

    init {
        // Create model object when creating \"ClipsSettingsProvider\"
        reload()
        // Register event bus for reloading config
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so model is replaced there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean = this.reload()

    /**
     * Reload remote config of ClipsSettingsModel
     */
    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(
            CLIPS_SETTINGS, ClipsSettingsModel::class.java)
        // False tells the caller parsing gave null.
        return model != null
    }

}
