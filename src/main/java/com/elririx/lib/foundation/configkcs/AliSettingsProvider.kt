/*
 * Keeps the ali_settings remote config section parsed into AliLogSettings. Parsing runs once when
 * the object is first used, and again on every ReloadEvent posted to the default EventBus; each
 * parse replaces model, so a null result clears it.
 */
package com.elririx.lib.foundation.configkcs

import android.util.Log
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Settings - ali_settings from remote config
 */
object AliSettingsProvider {
    private const val ALI_SETTINGS = "ali_settings"
    var model: AliLogSettings? = null

    @Subscribe
    fun onReloadConfig(evt: ReloadEvent):Boolean {
       return reload()
    }

   private fun reload():Boolean {
        model = KnewRemoteConfig.parse(ALI_SETTINGS, AliLogSettings::class.java)
       Log.e("asd","AliSettingsProvider--${model==null}")
       return model!=null
    }

    data class AliLogSettings(
        var app_key: String? = null,
        var app_secret: String? = null,
        var rsa_public_key: String? = null,
        var log_level: String? = null,
        var log_enable: Boolean? = null,
        var apm_enable: Boolean? = null
    )

    /**
     * This block runs after the model initializer above, so the null default cannot overwrite the
     * first parse.
     */
    init {
        reload()
        EventBus.getDefault().register(this)

    }

}
