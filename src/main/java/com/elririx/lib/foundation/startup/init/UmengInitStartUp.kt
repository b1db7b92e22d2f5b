/*
 * Startup task that configures Umeng in a fixed order. Remote config is set up first, with its
 * default XML and update callback. Then the SDK itself is initialized with the app key,
 * Channel.value, phone device type and push secret. Last, SDK logging is turned off and page
 * collection is set to automatic.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.UMRemoteConfig
import com.orhanobut.logger.Logger
import com.rousetime.android_startup.AndroidStartup
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UmengInitStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {
        Logger.t("lib_foundation").d("Enter Foundation.initUmeng")
        // Called before UMConfigure.init, so the remote config defaults and update callback are
        // registered before the SDK is initialized.
        UMRemoteConfig.init(
            Foundation.params.uMengOption.defaultConfigXmlResId,
            Foundation.params.uMengOption.onRemoteConfigUpdated
        )
        UMConfigure.init(
            Foundation.context,
            Foundation.params.uMengOption.appKey,
            Channel.value,
            UMConfigure.DEVICE_TYPE_PHONE,
            Foundation.params.uMengOption.pushSecret
        )
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        Logger.t("lib_foundation").d("Leave Foundation.initUmeng")
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = true
}
