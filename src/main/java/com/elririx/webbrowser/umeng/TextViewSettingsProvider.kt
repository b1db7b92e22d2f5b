/*
 * Singleton holding parsed text settings, re-parsed whenever a RemoteConfig reload event arrives
 * on the default EventBus.
 */
package com.elririx.webbrowser.umeng

import com.elririx.lib.foundation.remote_config.RemoteConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object TextViewSettingsProvider {

    private const val TEXT_VIEW_SETTINGS = "text_view_settings"
    var model: TextViewSettings? = null

    /**
     * Runs on first access, so model is filled before the subscription begins.
     */
    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent) = reload()

    private fun reload() : Boolean {
        model = RemoteConfig.parse(TEXT_VIEW_SETTINGS, TextViewSettings::class.java)
        // model becomes null when parse returns null, so callers must check it.
        return model != null
    }
}
