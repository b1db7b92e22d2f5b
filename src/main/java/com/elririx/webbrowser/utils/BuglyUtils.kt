/*
 * Sets up Bugly crash reporting at app start while holding back the upgrade module: initBugly
 * disables Beta auto-init, allows upgrade screens only on MainActivity and builds a strategy for
 * Bugly.init.
 */
package com.elririx.webbrowser.utils

import android.content.Context
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.ui.activity.MainActivity
import com.leon.channel.helper.ChannelReaderUtil
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtils {
    fun initBugly(app: ApplicationLike) {
        // 关闭自动初始化升级，由app自行在需要时手动触发
        Beta.autoInit = false
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        val strategy = CrashReport.UserStrategy(app.applicationContext)
        // 设置版本名称
        strategy.setAppVersion("1.5")
        // 设置渠道号
        strategy.setAppChannel(ChannelReaderUtil.getChannel(app))
        // 设置包名
        strategy.setAppPackageName("com.webbrowser.bx")
        // 设置是否为开发设备
        Bugly.setIsDevelopmentDevice(app.applicationContext, false)
        Bugly.init(app.applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * Starts Beta by hand, which the disabled auto-init leaves to this call; any exception is
     * swallowed, so a failed start goes unreported.
     */
    fun checkUpGrade(ctx: Context) {
        try {
            // 手动初始化升级模块，失败时忽略
            Beta.init(ctx, false)
        } catch (e: Exception) {
        }
    }
}
