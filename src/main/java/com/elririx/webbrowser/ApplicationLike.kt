/*
 * An application class that starts up in two phases. onCreate builds the foundation parameters,
 * pre-initializes the foundation, initializes KnewView and registers the detail activities by
 * name. initAll, called later, starts the foundation and the remaining SDKs. The remote-config
 * listener sends both success and failure into gotKCSConfig. That method reloads the version
 * settings, stores their version in the companion and posts a sticky event. instance is assigned
 * first in onCreate, so getApplicationLike works from that point on.
 */
package com.elririx.webbrowser

import android.app.Application
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.onGotKCSConfig
import com.elririx.view.configkcs.KCSVersionSettingsProvider
import com.elririx.view.main.KnewView
import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.webbrowser.ui.activity.ABoutUsActivity
import com.elririx.webbrowser.ui.activity.FeedBackActivity
import com.elririx.webbrowser.ui.activity.WebDetailNoRightDeleteActivity
import com.elririx.webbrowser.utils.SwipUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 应用入口：隐私条款同意前只做不采集信息的准备工作，同意后由开屏页调用 initAll 完成各 SDK 的初始化。
 */
class ApplicationLike : Application() {

    private var hasInitAll = false

    override fun onCreate() {
        super.onCreate()
        instance = this

        val params = Foundation.Params.Builder()
            .appId(APP_ID)
            .umAppKey("YOUR_UMENG_APP_KEY")
            .baiduIpLocationAk("YOUR_BAIDU_LOCATION_AK")
            .baiduIpLocationSk("YOUR_BAIDU_LOCATION_SK")
            .remoteConfigRule(packageName, APP_VERSION_NAME)
            .remoteConfigCompletedListener(object : KnewRemoteConfig.OnRequestCompletedListener {
                override fun onSuccess(isExpired: Boolean) {
                    gotKCSConfig()
                }

                // 拉取失败时沿用缓存或预置的配置，开屏页同样可以继续
                override fun onError(throwable: Throwable) {
                    gotKCSConfig()
                }
            })
            .metadata("app_version_name", APP_VERSION_NAME)
            .metadata("app_version_code", APP_VERSION_CODE)
            .metadata("app_package_name", packageName)
            .metadata("app_name", getString(R.string.app_name))
            .build()
        Foundation.perInit(this, params)

        KnewView.init(this)
        // WebDetailActivity is both the default and registered under its own name, so routing with
        // or without a name reaches it.
        KnewView.registerDefaultDetailActivity(WebDetailActivity::class.java)
        KnewView.registerDetailActivity("WebDetailActivity", WebDetailActivity::class.java)
        KnewView.registerDetailActivity("WebDetailNoRightDeleteActivity", WebDetailNoRightDeleteActivity::class.java)
        KnewView.registerDetailActivity("FeedBackActivity", FeedBackActivity::class.java)
        KnewView.registerDetailActivity("ABoutUsActivity", ABoutUsActivity::class.java)

        SwipUtils.init(this)
    }

    /**
     * 用户同意隐私条款后调用；重复调用只生效一次。
     */
    fun initAll() {
        if (hasInitAll) return
        // The flag is set before any SDK call. A second call therefore returns at once, even if
        // the first call threw partway through.
        hasInitAll = true
        Foundation.init()
        KnewView.initBugly("YOUR_BUGLY_APP_ID")
        KnewView.initVolcengine()
        KnewView.initKuaiShou()
        KnewView.initYiLan()
        KnewView.preLoadAd()
    }

    /**
     * 远程配置已就绪（或已确定只能用本地配置）：按这份配置初始化穿山甲（开屏页随后等它完成），记下当前配置版本，
     * 并发出粘性事件让开屏页放行。
     */
    private fun gotKCSConfig() {
        KnewView.initPangolin()
        KCSVersionSettingsProvider.reload()
        // This stays null when the provider has no model after the reload.
        KCSSettingsNowVersion = KCSVersionSettingsProvider.model?.version
        Logger.t("lib_foundation").d("KCS settings version: $KCSSettingsNowVersion")
        // The event is sticky, so a subscriber that registers after the config arrives still
        // receives it.
        EventBus.getDefault().postSticky(onGotKCSConfig())
    }

    companion object {
        private const val APP_ID = "YOUR_DOPAM_APP_ID"
        private const val APP_VERSION_NAME = "1.5"
        private const val APP_VERSION_CODE = 1587

        /**
         * Assigned in onCreate. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ApplicationLike

        /**
         * 当前生效的远程配置版本，配置到达前为 null
         */
        var KCSSettingsNowVersion: String? = null

        fun getApplicationLike(): ApplicationLike = instance
    }
}
