/*
 * Wraps the Umeng remote-config singleton. init sets manual update mode, chains fetch completion
 * into activation and loads optional XML defaults; get reads a raw string and parse turns a value
 * into a typed object. Call init before reading so the update callback and defaults are in place.
 * init and get throw IllegalStateException outside the main process, and parse reaches get only
 * when no A/B test value exists. The listener field is shared state that each init call replaces.
 */
package com.elririx.lib.foundation.remote_config

import androidx.annotation.XmlRes
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.volcengine.VolcengineSdk
import com.orhanobut.logger.Logger
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.listener.OnConfigStatusChangedListener

/* --------------------------------------------------------------------------------
// [UMRemoteConfig] 설정값을 획득하는 핼퍼 객체
-------------------------------------------------------------------------------- */
object UMRemoteConfig {

    private var listener: OnConfigUpdatedListener? = null

    fun init(
        @XmlRes defaultConfigXmlResId: Int?,
        onUpdatedListener: OnConfigUpdatedListener?
    ) {

        if (!Foundation.isOnMainProcess) throw IllegalStateException("Remote config only supported in the main process")
        this.listener = onUpdatedListener

        val rc = com.umeng.cconfig.UMRemoteConfig.getInstance()
        // With auto update off, fetched values take effect only once activeFetchConfig runs inside
        // onFetchComplete.
        val remoteConfigSettings = RemoteConfigSettings.Builder()
            .setAutoUpdateModeEnabled(false)
            .build()
        rc.setConfigSettings(remoteConfigSettings)

        rc.setOnNewConfigfecthed(object : OnConfigStatusChangedListener {

            override fun onFetchComplete() {
                Logger.t("lib_foundation").d("Remote config fetched!")
                rc.activeFetchConfig()
            }

            override fun onActiveComplete() {
                Logger.t("lib_foundation").d("Remote config updated!")
                // Fires only after activation, so the listener sees the new values through get.
                listener?.onUpdated()
            }
        })

        // A null id sets no defaults, so a key missing remotely reads as null.
        defaultConfigXmlResId?.let { xmlResId -> rc.setDefaults(xmlResId) }
    }

    operator fun get(key: String): String? {

        if (!Foundation.isOnMainProcess) throw IllegalStateException("Remote config only supported in the main process")

        return com.umeng.cconfig.UMRemoteConfig.getInstance().getConfigValue(key)
    }

    fun <T> parse(
        key: String,
        valueType: Class<T>
    ): T? {

        // Volcengine ABTest 설정이 있을 경우 우선 적용한다
        val json = VolcengineSdk.getAbTestJsonObject(key)?.toString() ?: get(key) ?: return null
        // Malformed JSON or a type mismatch is logged and turned into null, which callers can't
        // tell apart from a missing key.
        return try {
            JsonUtils.parse(json, valueType)
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "Parse config failed!")
            null
        }
    }

    interface OnConfigUpdatedListener {
        fun onUpdated()
    }
}
