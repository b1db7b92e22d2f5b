/*
 * Loads one remote-config entry into a typed settings tree and keeps it in the public model, which
 * callers read directly. The object's first access runs init, which parses the config and then
 * registers with the default EventBus. After that, each posted ReloadEvent parses the entry again
 * and replaces model. The nested data classes mirror the expected config shape, with every field
 * nullable or defaulted.
 */
package com.elririx.view.configkcs

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object PangolinFragmentProvider {
    //////////////////////////////////////////////////////////////////////////
    // Configurations.
    private const val REMOTE_CONFIG_KEY = "pangolin_configs"

    //////////////////////////////////////////////////////////////////////////
    // Constructors and initializer.
    var model: PangolinFragmentSettings? = null
    /**
     * Parsing happens before registration, so model already holds a result or null before any
     * reload event can be delivered here.
     */
    init {
        reload()
        EventBus.getDefault().register(this)
    }

    //////////////////////////////////////////////////////////////////////////
    // Main methods.
    @Subscribe
    fun onReloadConfig(evt: ReloadEvent): Boolean {
        // Returns the same success flag as reload: false when parsing produced null.
        return reload()
    }

    /**
     * @return false when failed to reload, true otherwise.
     */
    private fun reload(): Boolean {
        // The result is assigned even when it is null, so a failed reload clears any previously
        // loaded settings instead of keeping them.
        model = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, PangolinFragmentSettings::class.java)
        return model != null
    }

    /**
     * The ad IDs are grouped by feature, and settings holds a list of per-channel entries.
     */
    data class PangolinFragmentSettings (
        val ad_app_id: String? = null,
        val partner: String? = null,
        val secure_key: String? = null,
        val app_id: String? = null,
        val news_ad_code_id: NewsAdCodeId? = null,
        val video_ad_code_id: VideoAdCodeId? = null,
        val grid_video_ad_code_id: GridVideoAdCodeId? = null,
        val novel_ad_code_id: NovelAdCodeId? = null,
        val settings: List<Settings>? = null,
        val json_file_name: String? = null
    ) {
        data class NewsAdCodeId(
            val news_list_ad_code_id: String? = null,
            val news_first_ad_code_id: String? = null,
            val news_second_ad_code_id: String? = null,
            val video_first_ad_code_id: String? = null,
            val video_second_ad_code_id: String? = null,
            val related_ad_code_id: String? = null,
            val news_draw_ad_code_id: String? = null
        )

        data class VideoAdCodeId(
            val ad_code_id: String? = null,
            val native_ad_code_id: String? = null
        )

        data class GridVideoAdCodeId(
            val ad_grid_code_id: String? = null,
            val ad_draw_code_id: String? = null,
            val native_ad_draw_code_id: String? = null
        )

        data class NovelAdCodeId(
            val pre_ad_code_id: String? = null,
            val mid_ad_code_id: String? = null,
            val interstitial_code_id: String? = null,
            val exciting_ad_code_id: String? = null,
            val banner_ad_code_id: String? = null
        )

        /**
         * Each entry applies its flags to the channels it lists; every Boolean flag defaults to
         * true.
         */
        data class Settings(
            val channels: List<String>? = null,
            val allow_detail_screen_on: Boolean = true,
            val allow_detail_show_lock: Boolean = true,
            val show_refresh_anim: Boolean = true,
            val offscreen_page_limit: Int = -1,
            val hide_close: Boolean = true,
            val show_guide: Boolean = true,
            val progress_bar_style: Int = 1,
        )
    }
}
