/*
 * Loads "dis_like_settings" into model when the object is first touched. It then registers with
 * the default EventBus, so each ReloadEvent reparses it on the main thread.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object DisLikeSettingsProvider {
    var model: DisLikeSettingsModel? = null

    private const val DIS_LIKE_SETTINGS = "dis_like_settings"

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(DIS_LIKE_SETTINGS, DisLikeSettingsModel::class.java)
        // True means a model was produced; EventBus ignores this result, so only direct callers
        // see it.
        return model != null
    }
}
