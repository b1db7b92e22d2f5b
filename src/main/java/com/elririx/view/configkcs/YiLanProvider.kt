/*
 * Keeps one shared copy of remote-config settings parsed from a single config key, loading it when
 * the object is first used and replacing it whenever a ReloadEvent is posted on the default
 * EventBus.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object YiLanProvider {
    private const val REMOTE_CONFIG_KEY = "yilan_configs"

    /**
     * Null when parsing yields nothing, and each reload overwrites it, so a failed reload clears
     * earlier settings.
     */
    var model: YiLanFragmentSettings? = null

    init {
        reload()
        // Registration follows the first load, so model is already set before any reload event can
        // be delivered.
        EventBus.getDefault().register(this)
    }


    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse<YiLanFragmentSettings>(REMOTE_CONFIG_KEY, YiLanFragmentSettings::class.java)
        // Returns true only when parsing produced settings.
        return model != null
    }

    /**
     * little_*: 小视频参数
     * video_*: 视频点播参数
     * follow_*: 用户关注
     */
    data class YiLanFragmentSettings(
        val access_key: String? = null,
        val access_token: String? = null,
        val little_like_show: Boolean? = true,
        val little_share_show: Boolean? = false,
        val little_show_guide: Boolean? = false,
        val little_comment: String? = "0",
        val video_comment: String? = "0",
        val video_like_show: Boolean? = true,
        val video_share_show: Boolean? = false,
        val follow_available: Boolean? = false,
        val follow_channel_available: Boolean? = false,
        val feed_avatar_clickable: Boolean? = true,
        val set_little_title_bottom: String? = "0",
        val feed_play_auto: Boolean? = false,
    )
}
