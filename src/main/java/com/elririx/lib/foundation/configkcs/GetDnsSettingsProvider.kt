/*
 * Keeps the get_dns_settings remote config section parsed into GetDnsSettings. It parses once when
 * the object is first used, then registers with the default EventBus so each ReloadEvent re-parses
 * and replaces model.
 */
package com.elririx.lib.foundation.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * DNS Settings - get_dns_settings from remote config
 */
object GetDnsSettingsProvider {
    private const val GET_DNS_SETTINGS = "get_dns_settings"
    /**
     * Null until a parse returns a value, and set back to null whenever a later parse returns
     * null.
     */
    var model: GetDnsSettings? = null

    /**
     * Returns whether the fresh parse produced settings.
     */
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent):Boolean {
        return reload()
    }

    private fun reload():Boolean {
        model = KnewRemoteConfig.parse(GET_DNS_SETTINGS, GetDnsSettings::class.java)
        return model != null
    }

    data class GetDnsSettings(
        var enable: Boolean? = null,
        var oss_url: String? = null,
        var http_dns_account_id: String? = null,
        var http_dns_secret_key: String? = null,
    )

    init {
        reload()
        EventBus.getDefault().register(this)
    }

}
