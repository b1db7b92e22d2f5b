/*
 * Wraps the AppLog analytics SDK as a singleton. initVolcengineData configures and starts it with
 * an app id and channel, and the other methods read ids and A/B config values from it or send
 * events through it. Those reads and events go straight to AppLog, so they rely on
 * initVolcengineData having run first.
 */
package com.elririx.lib.volcengine

import android.content.Context
import android.util.Log

import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.ILogger
import com.bytedance.applog.InitConfig

import org.json.JSONObject

object VolcengineSdk {
    fun initVolcengineData(
        ctx: Context,
        appId: String,
        channel: String,
    ) {
        val config = InitConfig(appId,
            channel
        );
        config.setUriConfig(0);
        config.setAbEnable(true);
        // Every SDK log message is forwarded to Logcat at debug level, and the second callback
        // argument is ignored.
        config.logger = ILogger { s, _ -> Log.d("AppLog------->: ", "" + s) }
        AppLog.setEncryptAndCompress(false)
        config.setEnablePlay(true)
        config.setAutoStart(true)
        AppLog.init(ctx, config)
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(did: String?, install_id: String?, ssid: String?) {

            }

            override fun onRemoteIdGet(
                isChanged: Boolean,
                did: String?,
                ssid: String?,
                install_id: String?,
                lastDeviceId: String?,
                lastSsid: String?,
                lastInstallId: String?
            ) {

            }

            override fun onRemoteConfigGet(isChanged: Boolean, config: JSONObject?) {

            }

            override fun onRemoteAbConfigGet(isChanged: Boolean, config: JSONObject?) {

            }

            override fun onAbVidsChange(vids: String?, extVids: String?) {

            }

        });
    }

    fun getSSid():String {
        // When AppLog has no id yet, a fixed placeholder text is returned instead of null, so
        // callers cannot detect the missing id by checking for null.
        return AppLog.getSsid() ?:"获取失败";
    }

    fun getDid():String {
        return AppLog.getDid() ?:"获取失败";
    }

    fun getAbTestValue(key:String):String? {
        // The default passed is null, so a missing key yields null. getAbTestJsonObject makes the
        // same call and differs only in its declared return type.
        return AppLog.getAbConfig(key, null);
    }

    fun getAbTestJsonObject(key:String):JSONObject? {
        return AppLog.getAbConfig(key, null);
    }

    fun onEventObject(eventName: String, params: Map<String, Any?>?) {
        val obj = JSONObject()
        // Each entry is put on its own, so a value that JSONObject rejects is logged and skipped
        // while the other entries are kept. A null map sends an empty object, and a null value
        // removes its key rather than storing it.
        params?.forEach {
            try {
                obj.put(
                    it.key, it.value
                )
            } catch (e: Exception) {
                Log.e("asd", "VolcengineSdk sendEvent value failed " + e.message)
            }
        }
        AppLog.onEventV3(
            eventName,obj
        )
    }
}
