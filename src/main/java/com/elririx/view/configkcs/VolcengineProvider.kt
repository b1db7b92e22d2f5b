/*
 * Keeps the app id parsed from the volcengine_configs remote config entry, loading it on first use
 * of the object and again on every ReloadEvent.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

internal object VolcengineProvider {
    private const val REMOTE_CONFIG_KEY = "volcengine_configs"

    var model: VolcengineSettings? = null

    init {
        reload()

        EventBus.getDefault().register(this)
    }

    /**
     * No thread mode is given, so EventBus uses its default and runs this on the posting thread,
     * unlike the text size provider.
     */
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, VolcengineSettings::class.java)
        // Returns false when parsing yields null, which also clears any earlier model.
        return model != null
    }

    internal data class VolcengineSettings(
        val app_id: String? = null
    )
}
