/*
 * Collects diagnostic values for a debug screen and reads remote configuration entries. initList
 * fills dataList with app metadata, device identifiers, location, server environment, SDK
 * parameters and config versions. Because dataList is a LinkedHashMap, rows keep their insertion
 * order. initList does no clearing, so a second call overwrites the same keys in their original
 * positions. getSettinsValue looks up a key in the source chosen by type. type defaults to KCS and
 * must be changed before the call to query another source.
 */
package com.elririx.view.ui.activity.model

import androidx.lifecycle.ViewModel
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.UMRemoteConfig
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.lib.foundation.utils.UmengUtils
import com.elririx.lib.volcengine.VolcengineSdk
import com.elririx.view.configkcs.KCSVersionSettingsProvider
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.orhanobut.logger.Logger

/**
 * 调试模式相关
 */
class DebugViewModel : ViewModel() {
    /**
     * Holds the pair returned by getTestDeviceInfo. Its serialized JSON becomes a single dataList
     * value.
     */
    data class UmengDeviceInfo(val device_id: String?, val mac: String?)
    enum class Type {
        KCS,
        UMENG,
        VOLCENGINE
    }

    private fun getUmengTestDeviceInfo(): String {
        val info = UmengUtils.getTestDeviceInfo(KnewView.application)
        // When no info is available, both fields are empty strings, so the row is still shown.
        return if (info == null) {
            JsonUtils.serialize(UmengDeviceInfo("", ""))
        } else {
            JsonUtils.serialize(UmengDeviceInfo(info.first, info.second))
        }
    }

    private fun getDopamIsDebug(): String {
        var do_debug = ""
        // A release channel uses the production label unless a "dbgsvr" directory exists on the
        // external data path. Non-release channels always get the test label. For example, a
        // release channel with dbgsvr present reports 测试环境.
        if (Channel.isRel(Channel.value)) {
            if (!Path.isDirExistsOnExternalDataPath("dbgsvr")) {
                do_debug = "正式环境"
                Logger.t("lib_foundation")
                    .d("Use dopam production server")
            } else {
                do_debug = "测试环境"
                Logger.t("lib_foundation")
                    .d("Use dopam debug server")
            }
        } else {
            do_debug = "测试环境"
            Logger.t("lib_foundation")
                .d("Use dopam debug server")
        }
        return do_debug
    }

    /**
     * 显示一些需要用到的相关信息，比如唯一ID(OAID, UUID), 一些IMEI等等
     */
    val dataList = LinkedHashMap<String, String>()
    fun initList(){
        //仅限调式模式使用
        dataList.put("appPackageName", MetadataUtils.appPackageName)
        dataList.put("versionName", MetadataUtils.appVersionName)
        dataList.put("appVersionCode", MetadataUtils.appVersionCode.toString())
        dataList.put("源", MetadataUtils.majorProvider)
        dataList.put("渠道", Channel.value)
        dataList.put("oaid", UniqueIds.get(UniqueIds.Id.OAID))
        // The identifier is followed by (真) when isDeviceImei is true and by (假) otherwise.
        dataList.put("imei", UniqueIds.get(UniqueIds.Id.IMEI) + '(' + (if(UniqueIds.isDeviceImei) '真' else '假') + ')')
        dataList.put("uuid", UniqueIds.get(UniqueIds.Id.UUID))
        dataList.put("address", Location.value.city)
        dataList.put("dopam环境", getDopamIsDebug())
        dataList.put("dopam的AppId", Foundation.params.appId)
        // "无" replaces null optional values so every key maps to a displayable string.
        dataList.put("友盟appKey", Foundation.params.uMengOption.appKey ?: "无")
        dataList.put("友盟pushSecret", Foundation.params.uMengOption.pushSecret ?: "无")
        dataList.put("友盟集成测试deviceId", getUmengTestDeviceInfo())
        dataList.put("百度IP定位Ak", Foundation.params.locationParams.ipLocationAk ?: "无")
        dataList.put("百度IP定位Sk", Foundation.params.locationParams.ipLocationSk ?: "无")
        dataList.put("百度CpuAppId", MainDataModel.configs.baiduCpuAppId ?: "无")

        //KCS调试
        dataList.put("KCSRuleName", Foundation.params.remoteConfigParams.ruleName)
        dataList.put("KCSRuleVersion", Foundation.params.remoteConfigParams.ruleVersion)
        dataList.put("KCS配置版本", KCSVersionSettingsProvider.model?.version ?: "无")

        //火山引擎测试
        dataList.put("火山引擎ssid", VolcengineSdk.getSSid())
        dataList.put("火山引擎did", VolcengineSdk.getDid())
    }


    /**
     * Selects which configuration source getSettinsValue reads from.
     */
    var type: Type = Type.KCS

    fun getSettinsValue(key: String): String? {
        return when (type) {
            Type.KCS -> KnewRemoteConfig.get(key)
            Type.UMENG -> UMRemoteConfig.get(key)
            // The A/B test JSON object is returned as a string, or null when no object exists for
            // the key.
            Type.VOLCENGINE -> {
                val jsonObject =
                    VolcengineSdk.getAbTestJsonObject(key)
                jsonObject?.toString()
            }
            else -> "没有这个"
        }

    }

}
