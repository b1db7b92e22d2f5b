/*
 * Startup task that initializes TalkingData with the configured app id and the current
 * Channel.value. When no app id is set, it only logs and skips the SDK. Either way it returns the
 * class name, so the manager treats the task as done.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.orhanobut.logger.Logger
import com.rousetime.android_startup.AndroidStartup
import com.tendcloud.tenddata.TCAgent

class TalkingDataStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {
        //2.init TalkingData
        val id = Foundation.params.talkingDataOption.appId
        if (id.isNullOrEmpty()) {
            Logger.t("lib_foundation").d("TalkingData无法初始化:talkingDataOption没有配置")
        } else {
            // Set before init so the SDK's own logging is silenced from the start.
            TCAgent.LOG_ON = false
            TCAgent.init(
                Foundation.context,
                Foundation.params.talkingDataOption.appId,
                Channel.value
            )

            // 捕获程序crash,未捕获的异常将使用TalkingData来统计
            TCAgent.setReportUncaughtExceptions(true);

        }

        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true
}
