/*
 * Declares three DataStore string preference keys that share one name prefix, so the debug entries
 * stay apart from other stored keys.
 */
package com.elririx.view.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * 调试用的 KCS 请求替换值
 */
object DebugDataStore {
    val PREFS_KEY_TEST_PROVINCE = stringPreferencesKey("debug:test_province")
    val PREFS_KEY_TEST_CITY = stringPreferencesKey("debug:test_city")
    val PREFS_KEY_TEST_IMEI = stringPreferencesKey("debug:test_imei")
}
