/*
 * Keeps the latest text size settings parsed from remote config, loading on first use of the
 * object and again on each ReloadEvent, handled on the main thread.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal object TextSizeSettingsProvider {
    private const val TEXT_SIZE_SETTINGS = "text_size_settings"

    var model: TextSizeSettingsModel? = null

    init {
        reload()

        // Registration comes after the first load, so model is already set before any reload event
        // can arrive.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(
            TEXT_SIZE_SETTINGS,
            TextSizeSettingsModel::class.java
        )
        // A failed parse replaces any earlier model with null and returns false.
        return model != null
    }
}
