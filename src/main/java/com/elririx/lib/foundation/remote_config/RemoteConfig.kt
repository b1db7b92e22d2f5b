/*
 * Wraps the Umeng remote config SDK for the main process. init registers fetch callbacks and
 * defaults, get reads raw string values, and parse turns a key's JSON into a typed object. For
 * parse, Volcengine A/B test JSON for a key takes precedence over the Umeng value. When fetched
 * values are activated, a ReloadEvent is posted on the default EventBus and the stored listener is
 * notified.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.volcengine.VolcengineSdk
import com.orhanobut.logger.Logger
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import org.greenrobot.eventbus.EventBus

object RemoteConfig {

    private var listener: OnConfigUpdatedListener? = null

    fun init(defaultConfigXmlResId: Int?, onUpdatedListener: OnConfigUpdatedListener?) {
        // Unlike get, which logs and returns null, init throws off the main process.
        if (!Foundation.isOnMainProcess) throw IllegalStateException("Remote config only supported in the main process")
        listener = onUpdatedListener
        val umRemoteConfig = UMRemoteConfig.getInstance()
        // With auto update turned off, the fetch callback below activates fetched values itself.
        umRemoteConfig.setConfigSettings(RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build())
        umRemoteConfig.setOnNewConfigfecthed(object : OnConfigStatusChangedListener {
            override fun onFetchComplete() {
                Logger.t("lib_foundation").d("Remote config fetched!")
                umRemoteConfig.activeFetchConfig()
            }

            override fun onActiveComplete() {
                Logger.t("lib_foundation").d("Remote config updated!")
                EventBus.getDefault().post(ReloadEvent())
                listener?.onUpdated()
            }
        })
        if (defaultConfigXmlResId != null) umRemoteConfig.setDefaults(defaultConfigXmlResId)
    }

    fun get(key: String): String? {
        if (!Foundation.isOnMainProcess) {
            Logger.t("lib_foundation").w("Remote config only supported in the main process")
            return null
        }
        return UMRemoteConfig.getInstance()
            .getConfigValue(key)
    }

    fun <T> parse(key: String, valueType: Class<T>): T? {
        var config: String? = null
        val volcengineConfigs = VolcengineSdk.getAbTestJsonObject(key)
        if (volcengineConfigs != null) {
            config = volcengineConfigs.toString()
        } else {
            config = this.get(key)
        }
        return try {
            // Yields null when neither source has a value, and also when parsing throws, after
            // logging the error.
            config?.let { JsonUtils.parse(it, valueType) }
        } catch (e: Throwable) {
            Logger.t("lib_foundation").e(e,"Parse config failed!")
            null
        }
    }

    interface OnConfigUpdatedListener {
        fun onUpdated()
    }

    class ReloadEvent
}
