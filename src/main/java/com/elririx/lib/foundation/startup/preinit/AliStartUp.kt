/*
 * Configures and starts the Alibaba HA adapter from the values in AliSettingsProvider.model, as an
 * AndroidStartup task whose create runs on the main thread while the main thread waits for it.
 * Setup stops early when no app key is set or when neither remote logging nor APM is enabled.
 * Otherwise the enabled plugins are added before the adapter is started, and a coroutine applies
 * the TLog level afterwards.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.alibaba.ha.adapter.service.tlog.TLogService
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.configkcs.AliSettingsProvider
import com.elririx.lib.foundation.utils.MetadataUtils
import com.orhanobut.logger.Logger
import com.rousetime.android_startup.AndroidStartup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AliStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String {
        // A null model makes every setting below null, so the app key check returns early.
        val appKey = AliSettingsProvider.model?.app_key
        val appSecret = AliSettingsProvider.model?.app_secret
        val rsaPublicKey = AliSettingsProvider.model?.rsa_public_key
        val logLevel = AliSettingsProvider.model?.log_level
        val logEnable = AliSettingsProvider.model?.log_enable
        val apmEnable = AliSettingsProvider.model?.apm_enable
        if (appKey.isNullOrEmpty()) {
            Logger.t("lib_foundation").d("AliSettings无法初始化:AliLogSettings没有配置")
            return javaClass.simpleName
        }
        // The flags are nullable Booleans and null counts as disabled, so log_enable null with
        // apm_enable false skips setup.
        if (logEnable != true && apmEnable != true) {
            Logger.t("lib_foundation").d("AliSettings未配置功能")
            return javaClass.simpleName
        }
        val config = AliHaConfig().apply {
            this.appKey = appKey
            this.appSecret = appSecret
            this.rsaPublicKey = rsaPublicKey
            this.appVersion = MetadataUtils.appVersionName
            this.channel = Channel.value
            this.userNick = null
            this.application = Foundation.app
            this.context = Foundation.context
            this.isAliyunos = false
        }
        // Each plugin is added only for its own flag, so with both flags true both tlog and apm
        // are added before start(config) is called.
        if (logEnable == true) {
            AliHaAdapter.getInstance().addPlugin(Plugin.tlog)
            Logger.t("lib_foundation").d("AliSettings远程日志功能 打开")
        }
        if (apmEnable == true) {
            AliHaAdapter.getInstance().addPlugin(Plugin.apm)
            Logger.t("lib_foundation").d("AliSettings性能分析功能 打开")
        }
        AliHaAdapter.getInstance().openDebug(false)
        // ALI_LOG_LEVEL-INFO,DEBUG,WARN,ERROR,VERBOSE，默认为VERBOSE
        AliHaAdapter.getInstance().start(config)
        // 延后设置TLogService日志级别
        MainScope().launch {
            delay(500)//延后500ms
            // Matching is case-sensitive, so a log_level of "warn" or a null level falls through
            // to VERBOSE. This block runs 500 ms later, after create has already returned.
            when (logLevel) {
                "INFO" -> TLogService.updateLogLevel(TLogLevel.INFO)
                "WARN" -> TLogService.updateLogLevel(TLogLevel.WARN)
                "DEBUG" -> TLogService.updateLogLevel(TLogLevel.DEBUG)
                "ERROR" -> TLogService.updateLogLevel(TLogLevel.ERROR)
                else -> TLogService.updateLogLevel(TLogLevel.VERBOSE)
            }
        }
        // As with the early returns, the result is the class's simple name.
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
