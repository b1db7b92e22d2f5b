/*
 * Gathers diagnostic values for the data-bound screen of DebugActivity: the version, serialized
 * remote config models, device identifiers, city, channel, SSID and server environment. Most
 * values are captured once in init and so reflect state at construction time. umengTestDeviceInfo,
 * dopamIsDebug, baiduAppId and getUMengSettingsNowVersion are evaluated again on each read. bindTo
 * attaches the binding and sets this object as its viewModel.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.Context

import androidx.databinding.BaseObservable

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.UmengUtils
import com.elririx.lib.news.NewsProvider
import com.elririx.lib.volcengine.VolcengineSdk
import com.elririx.view.main.MainDataModel
import com.elririx.view.umeng.AppSettingsProvider
import com.elririx.view.umeng.UMengVersionSettingsProvider
import com.elririx.webbrowser.databinding.ActivityDebugBinding
import com.elririx.webbrowser.ui.activity.DebugActivity
import com.orhanobut.logger.Logger

class DebugViewModel(private val activity: DebugActivity) : BaseObservable() {
    private var binding: ActivityDebugBinding? = null
    val versionCode: String?
    val newsProviderJson: String?
    val appSettingsProviderJson: String?
    val umengStrs: Array<String>?
    val oaid: String?
    val imei: String?
    val uuid: String?
    val address: String?
    val channel: String?
    fun getUMengSettingsNowVersion(): String {
        // Returns a fixed placeholder string when no version model has been parsed or when its
        // version is null.
        return UMengVersionSettingsProvider.model?.version ?: "未获取"
    }

    val ssid: String?
    val umengTestDeviceInfo: String?
        get() {
            // At least two entries are needed. Otherwise it serializes empty strings, so the field
            // still holds a JSON object.
            return if (null != umengStrs && umengStrs.size >= 2) {
                JsonUtils.serialize(UmengDeviceInfo(umengStrs[0], umengStrs[1]))
            } else JsonUtils.serialize(UmengDeviceInfo("", ""))
        }
    val dopamIsDebug: String?
        get() {
            // The production label is used only for a release channel with no "dbgsvr" directory
            // on the external data path. In every other case the test label is used, and each read
            // logs which one was chosen.
            return if (Channel.isRelease() && !Path.isDirExistsOnExternalDataPath("dbgsvr")) {
                Logger.t("lib_foundation").d("Use dopam production server")
                "正式环境"
            } else {
                Logger.t("lib_foundation").d("Use dopam debug server")
                "测试环境"
            }
        }

    // 百度的sdk调试
    val baiduAppId: String
        get() = MainDataModel.getConfigs().getBaiduCpuAppId()

    fun bindTo(binding: ActivityDebugBinding) {
        this.binding = binding
        binding.setViewModel(this)
    }

    data class UmengDeviceInfo(val device_id: String?, val mac: String?)

    init {
        /**
         * The version code is a fixed literal; it is not read from the installed package.
         */
        versionCode = 1587.toString()
        newsProviderJson = JsonUtils.serialize(NewsProvider.model)
        appSettingsProviderJson = JsonUtils.serialize(AppSettingsProvider.model)
        umengStrs = UmengUtils.getTestDeviceInfo(activity as Context)
        oaid = UniqueIds.getOaid()
        imei = UniqueIds.getImei()
        uuid = UniqueIds.getUuid()
        address = Location.getValue().getCity()
        channel = Channel.getValue()
        ssid = VolcengineSdk.getSSid()
    }
}
