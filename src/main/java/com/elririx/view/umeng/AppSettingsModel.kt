/*
 * Holds the remotely configured app settings as a single metadata object and defines the string
 * key constants that go with it.
 */
package com.elririx.view.umeng

import com.elririx.lib.foundation.models.MetadataModel

/**
 * metadata is the only constructor property, so equals, hashCode and copy all depend on it alone.
 * It is a var, so a parser or a caller can replace it after construction.
 */
data class AppSettingsModel(var metadata: MetadataModel) {
    /**
     * The keys live in the companion, so callers can use them as AppSettingsModel.NAME without an
     * instance. CUSTOMER_SERVICE_EMAIL is the only key without the METADATA_ prefix.
     */
    companion object {
        const val METADATA_SEARCH_BAIDU_URL = "search_baidu_url"
        const val METADATA_WIFI_TOAST_CONTENT = "wifi_toast_content"
        const val METADATA_IS_WIFI_TOAST_SHOW = "is_wifi_toast_show"
        const val METADATA_WEBDIALOG_DETAIL_URL = "web_dialog_detail_url"
        const val METADATA_WEBDIALOG_IS_SHOW_ONCE_IN_APP = "web_dialog_is_show_once_in_app"
        const val METADATA_WEBDIALOG_IS_EXIT_APP_SHOW = "web_dialog_is_exit_app_show"
        const val METADATA_DOPAM_LIST_FLUSH_MODEL = "dopam_list_flush_model"
        const val METADATA_WIFI_TOAST_NUM = "wifi_toast_num"
        const val METADATA_WEBDIALOG_IS_SHOW_AFTER_OPEN_APP_TIMES =
            "web_dialog_is_show_after_open_app_times"
        const val METADATA_WEBDIALOG_IS_SHOW_ONCE_AFTER_CLICK =
            "web_dialog_is_show_once_after_click"
        const val METADATA_WEBDIALOG_DELAYED_TIME = "web_dialog_delayed_time"
        const val METADATA_WEBDIALOG_IS_NEVER_SHOW_AFTER_OPEN_DIALOG_TIMES =
            "web_dialog_is_never_show_after_open_dialog_times"
        const val CUSTOMER_SERVICE_EMAIL = "customer_service_email"
        const val METADATA_CHANNELS_KEEP_IN_MEMORY = "channels_keep_in_memory"
        const val METADATA_USER_AGREEMENT_URL = "user_agreement_url"
        const val METADATA_PRIVACY_URL = "privacy_url"
        const val METADATA_ABOUT_US_URL = "about_us_url"
        const val METADATA_FEED_BACK_URL = "feed_back_url"
    }
}
