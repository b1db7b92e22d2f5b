package com.elririx.webbrowser.configkcs

import com.elririx.lib.foundation.models.MetadataModel

/**
 * remote config of browser settings
 */
data class BrowserSettingsModel (
    var metadata: MetadataModel
) {

    companion object {

        /**
         * Clear channel cache after go home page.
         */
        const val FLUSH_CHANNELS_WHEN_GO_HOME_PAGE = "flush_channels_when_go_home_page"
    }

}
