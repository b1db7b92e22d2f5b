/*
 * Keeps app flags and counters in a preferences data store through DataStoreUtils, pairing each
 * private key with small save, read and remove helpers. Booleans mark one-time acceptance, Long
 * counters track how often the web dialog was shown and clicked, a JSON string holds a set of
 * smart tab names, and a plain string holds cold boot use time. Every read passes a default for an
 * absent key, so removing a key resets it to that default. It also exposes public keys that none
 * of its own methods use.
 */
package com.elririx.view.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.elririx.lib.foundation.utils.JsonUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object MyAppDataStore {

    /**
     * Stored as a String, not a number, so callers format and parse the value themselves.
     */
    private val KEY_COLD_BOOT_TOTAL_USE_TIME = stringPreferencesKey("app:cold_boot_total_use_time")
    private val KEY_PRIVACY_POLICY_ACCEPTED = booleanPreferencesKey("privacy_policy_accepted")
    private val KEY_HAS_BEEN_REQUEST_PERMISSION = booleanPreferencesKey("app:has_been_request_permission")
    /**
     * Holds a JSON array of names; an absent key reads as "[]", the empty list.
     */
    private val KEY_ACTIVATED_SMARTTAB_NAMES = stringPreferencesKey("activated_smarttab_names")
    private val KEY_WEB_DIALOG_SHOWN_TIMES = longPreferencesKey("app:web_dialog_shown_times")
    private val KEY_WEB_DIALOG_CLICK_TIMES = longPreferencesKey("app:web_dialog_click_times")

    fun privacyPolicyAccepted() {
        DataStoreUtils.save(KEY_PRIVACY_POLICY_ACCEPTED, true)
    }
    
    fun isPrivacyPolicyAccepted(): Boolean {
        return DataStoreUtils.read(KEY_PRIVACY_POLICY_ACCEPTED, false)
    }

    fun requestPermissionAccepted() {
        DataStoreUtils.save(KEY_HAS_BEEN_REQUEST_PERMISSION, true)
    }

    fun hasBeenRequestPermission(): Boolean {
        return DataStoreUtils.read(KEY_HAS_BEEN_REQUEST_PERMISSION, false)
    }

    fun getWebDialogShownTimes(): Long {
        return DataStoreUtils.read(KEY_WEB_DIALOG_SHOWN_TIMES, 0L)
    }

    fun addWebDialogShownTimes() {
        // Reads the current count, with absent meaning 0, and saves it plus one, so a stored 2
        // becomes 3 and a fresh key becomes 1.
        DataStoreUtils.save(KEY_WEB_DIALOG_SHOWN_TIMES, DataStoreUtils.read(KEY_WEB_DIALOG_SHOWN_TIMES, 0L)+1)
    }

    fun clearWebDialogShownTimes() {
        DataStoreUtils.remove(KEY_WEB_DIALOG_SHOWN_TIMES)
    }

    fun getWebDialogClickTimes(): Long {
        return DataStoreUtils.read(KEY_WEB_DIALOG_CLICK_TIMES, 0L)
    }

    fun addWebDialogClickTimes() {
        DataStoreUtils.save(KEY_WEB_DIALOG_CLICK_TIMES, DataStoreUtils.read(KEY_WEB_DIALOG_CLICK_TIMES, 0L)+1)
    }

    fun clearWebDialogClickTimes() {
        DataStoreUtils.remove(KEY_WEB_DIALOG_CLICK_TIMES)
    }

    fun addActivatedSmartTabName(name: String) {
        // The update runs in a coroutine launched on MainScope, so this returns before the write
        // happens, and a hasActivatedSmartTabName call made right after may not see the new name
        // yet.
        MainScope().launch {
            val json = DataStoreUtils.read(KEY_ACTIVATED_SMARTTAB_NAMES, "[]")
            // Turning the list into a set drops duplicates, so adding a name already present
            // leaves the stored contents unchanged.
            val set = JsonUtils.parseList(json, String::class.java).toMutableSet()
            set.add(name)
            DataStoreUtils.save(KEY_ACTIVATED_SMARTTAB_NAMES, JsonUtils.serialize(set.toMutableList()))
        }
    }

    fun hasActivatedSmartTabName(name: String): Boolean {
        // Reads the list directly without launching a coroutine and checks membership in the
        // parsed list.
        val json = DataStoreUtils.read(KEY_ACTIVATED_SMARTTAB_NAMES, "[]")
        val set = JsonUtils.parseList(json, String::class.java)
        return set.contains(name)
    }

    fun clearActivatedSmartTabName() {
        // After removal, reads fall back to "[]", so every name counts as not activated.
        DataStoreUtils.remove(KEY_ACTIVATED_SMARTTAB_NAMES)
    }

    fun saveColdBootTotalUseTime(str: String) {
        DataStoreUtils.save(KEY_COLD_BOOT_TOTAL_USE_TIME, str)
    }

    fun takeColdBootTotalUseTime(): String {
        // An absent value reads as the string "0".
        return DataStoreUtils.read(KEY_COLD_BOOT_TOTAL_USE_TIME, "0")
    }

    /**
     * 推送通知
     */
    val PREFS_KEY_PUSH_NOTIFICATION_SETTINGS = booleanPreferencesKey("app.push_notification_settings")

    /**
     * 痕迹：无痕搜索
     */
    val PREFS_KEY_TRACELESS_SEARCH = booleanPreferencesKey("app.traceless_search")

    /**
     * 痕迹：无痕阅读
     */
    val PREFS_KEY_TRACELESS_READING = booleanPreferencesKey("app.traceless_reading")

    /**
     * 个性化推荐
     */
    val PREFS_KEY_PERSONALIZED_RECOMMENDATION = booleanPreferencesKey("app.personalized_recommendation")
    /**
     * 个性化推荐日期
     */
    val PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE = stringPreferencesKey("app.personalized_recommendation_date")
    /**
     * 个性化推荐日期数
     */
    val PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM = intPreferencesKey("app.personalized_recommendation_dates_num")
    /**
     * 每日弹框显示次数
     */
    val PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY = intPreferencesKey("app.personalized_recommendation_show_times_per_day")

}
