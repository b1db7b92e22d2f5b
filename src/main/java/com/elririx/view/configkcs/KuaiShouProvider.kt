/*
 * Parses the REMOTE_CONFIG_KEY entry into the nested settings class, which holds two optional ids.
 * It loads on first access and again on each ReloadEvent.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object KuaiShouProvider {
    var model: KuaiShouFragmentSettings? = null

    private const val REMOTE_CONFIG_KEY = "kuaishou_configs"

    data class KuaiShouFragmentSettings(
        val app_id: String? = null,
        val hot_pos_id: String? = null
    )

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    /**
     * No thread mode is given, so the default POSTING mode runs this on whichever thread posted
     * the event, unlike the providers that request the main thread.
     */
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, KuaiShouFragmentSettings::class.java)
        return model != null
    }
}
