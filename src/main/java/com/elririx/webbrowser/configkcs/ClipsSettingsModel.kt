package com.elririx.webbrowser.configkcs

import com.elririx.lib.foundation.models.MetadataModel

/**
 * remote config of clips settings
 */
data class ClipsSettingsModel (
    var metadata: MetadataModel
) {

    companion object {
        /**
         * Number of calls after launching the app and showing the splash ad
         */
        const val AD_SPLASH_SHOW_AFTER_START_APPS = "ad_splash_show_after_start_apps"

        /**
         * True if splash ad should be on full screen
         */
        const val AD_SPLASH_IS_FULL_SCREEN = "ad_splash_is_full_screen"

        /**
         * Keys read from metadata; the text key pairs with the back-press flag.
         */
        const val BACK_PRESS_ON_MAIN_ACTIVITY = "back_press_on_main_activity"
        const val BACK_PRESS_ON_MAIN_ACTIVITY_TEXT = "back_press_on_main_activity_text"

        /**
         * Flags for showing the hot and about-us icons.
         */
        const val IS_SHOW_HOT_ICON = "is_show_hot_icon"
        const val IS_SHOW_ABOUT_US_ICON = "is_show_about_us_icon"

    }

}
