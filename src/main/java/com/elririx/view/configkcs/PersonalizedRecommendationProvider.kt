/*
 * Parses the REMOTE_CONFIG_KEY entry into the nested settings class and keeps it in model,
 * reloading on each ReloadEvent posted to the default EventBus.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object PersonalizedRecommendationProvider {
    var model: PersonalizedRecommendationSettings? = null

    private const val REMOTE_CONFIG_KEY = "personalized_recommendation_configs"

    /**
     * Only enable_pop_window is non-nullable, with a default of false; every other field defaults
     * to null.
     */
    data class PersonalizedRecommendationSettings(
        val is_show_settings_btn: Boolean? = null,
        var enable_pop_window: Boolean = false,
        var days: Int? = null,
        var times_per_day : Int? = null,
        var text : String? = null
    )

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    /**
     * The default POSTING thread mode runs this on the posting thread, so model may be written off
     * the main thread.
     */
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, PersonalizedRecommendationSettings::class.java)
        return model != null
    }
}
