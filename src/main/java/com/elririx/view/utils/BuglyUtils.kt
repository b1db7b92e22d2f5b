/*
 * Sets up the Bugly SDK for hotfix patches, app upgrades and crash reporting, and reports each
 * stage to EventTracking as a "bugly_event" whose action parameter names the stage. initBugly
 * assigns all Beta flags and listeners first, then builds the crash-report strategy, and only at
 * the end calls Bugly.init. When an upgrade is found, the upgrade listener either downloads it and
 * opens UpgradeActivity when the download completes, or opens UpgradeActivity at once. The patch
 * callbacks only log and report.
 */
package com.elririx.view.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.view.main.KnewView
import com.elririx.view.ui.activity.UpgradeActivity
import com.orhanobut.logger.Logger
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.tencent.bugly.beta.upgrade.UpgradeListener
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtils {

    fun initBugly(app: Application, buglyAppId: String, isDebug: Boolean) {
        /*** 设置是否开启热更新能力 */
        Beta.enableHotfix = true
        /*** 设置是否提示用户重启 */
        Beta.canNotifyUserRestart = true

        /*** 设置是否自动初始化 */
        Beta.autoInit = true
        // Runs with the result of an upgrade check. A null info takes the else branch, which only
        // logs.
        Beta.upgradeListener = UpgradeListener { ret, info, isManual, isSilence ->
            Logger.i(
                "APP版本更新: $ret" +
                        ", 下载状态: ${Beta.getStrategyTask()?.status}"
            )
            if (info != null) {
                // When the strategy task status is 0, a download listener is registered and the
                // download is started. Any other status skips the download and opens
                // UpgradeActivity directly.
                if (Beta.getStrategyTask().status == 0) {
                    // Registered before startDownload is called, so that the completion and
                    // failure callbacks of this download reach it.
                    Beta.registerDownloadListener(object : DownloadListener {
                        override fun onFailed(downloadTask: DownloadTask?, retCode: Int, message: String?) {
                            Logger.e("下载版本更新失败！ Error code: $retCode Msg: $message")

                            //错误上报
                            EventTracking.EventBuilder("bugly_event")
                                .addParam("action", "onFailed")
                                .send(KnewView.application, true)
                        }

                        override fun onReceive(downloadTask: DownloadTask?) {
                        }

                        override fun onCompleted(downloadTask: DownloadTask?) {
                            Logger.i("下载版本更新完成")
                            // Removes the listener before the upgrade screen is opened, so a later
                            // download registers a fresh one.
                            Beta.unregisterDownloadListener()
                            // Gets the Application, not an activity. startUpgradeActivity handles
                            // that context.
                            startUpgradeActivity(app)

                            //下载完成上报
                            EventTracking.EventBuilder("bugly_event")
                                .addParam("action", "onCompleted")
                                .send(KnewView.application, true)
                        }
                    })
                    Beta.startDownload()
                    Logger.i("发现新的版本，开始下载")
                    //发现新的版本上报
                    EventTracking.EventBuilder("bugly_event")
                        .addParam("action", "findNewVersion")
                        .send(KnewView.application, true)
                } else {
                    startUpgradeActivity(app)
                }
            } else {
                Logger.i("没有发现版本更新")
            }
        }

        // Each patch callback logs its stage and sends a bugly_event named after the callback. It
        // adds patchFile or msg when the callback supplies one.
        Beta.betaPatchListener = object : BetaPatchListener {
            override fun onPatchReceived(patchFile: String) {
                Logger.i("补丁下载地址" + patchFile)

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onPatchReceived")
                    .addParam("patchFile", patchFile)
                    .send(KnewView.application, true)
            }

            // Download progress is ignored, so no event is sent for each progress update.
            override fun onDownloadReceived(savedLength: Long, totalLength: Long) {
            }

            override fun onDownloadSuccess(msg: String) {
                Logger.i("补丁下载成功--$msg")

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onDownloadSuccess")
                    .addParam("msg", msg)
                    .send(KnewView.application, true)
            }

            override fun onDownloadFailure(msg: String) {
                Logger.i("补丁下载失败--$msg")

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onDownloadFailure")
                    .addParam("msg", msg)
                    .send(KnewView.application, true)
            }

            override fun onApplySuccess(msg: String) {
                Logger.i("补丁应用成功--$msg")

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onApplySuccess")
                    .addParam("msg", msg)
                    .send(KnewView.application, true)
            }

            override fun onApplyFailure(msg: String) {
                Logger.i("补丁应用失败--$msg")

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onApplyFailure")
                    .addParam("msg", msg)
                    .send(KnewView.application, true)
            }

            override fun onPatchRollback() {
                Logger.i("补丁回滚")

                EventTracking.EventBuilder("bugly_event")
                    .addParam("action", "onPatchRollback")
                    .send(KnewView.application, true)
            }
        }

        // Crash reports are tagged with the version name, channel and package name taken from the
        // app metadata.
        val strategy = CrashReport.UserStrategy(app.applicationContext)
        strategy.appVersion = MetadataUtils.appVersionName
        strategy.appChannel = Channel.value
        strategy.appPackageName = MetadataUtils.appPackageName
        // 初始化Bugly
        Bugly.setIsDevelopmentDevice(app.applicationContext, isDebug)
        // isDebug is used twice: once as the development-device flag on the line above, and again
        // here as the debug flag of init.
        Bugly.init(app.applicationContext, buglyAppId, isDebug, strategy)
    }

    /**
     * Resolves the component against the application context, so it works from a download callback
     * where no activity is available.
     */
    private fun startUpgradeActivity(ctx: Context) {
        val intent = Intent()
        intent.setClass(ctx.applicationContext, UpgradeActivity::class.java)
        // Android requires a new task when an activity is started from a non-activity context such
        // as the Application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(intent)
    }
}
