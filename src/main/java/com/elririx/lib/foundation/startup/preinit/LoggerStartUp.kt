/*
 * Sets up the Logger library during startup, running on the main thread while that thread waits.
 * It adds a console adapter that also mirrors each message into TLogService, and it may add a disk
 * adapter.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import android.util.Log
import com.alibaba.ha.adapter.service.tlog.TLogService
import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.internal.CustomDiskLogAdapter
import com.elririx.lib.foundation.internal.CustomLogStrategy
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.rousetime.android_startup.AndroidStartup
import java.io.File

internal class LoggerStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String {
        // The pretty output shows thread info and one stack method line, and it is written through
        // CustomLogStrategy.
        val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true)
            .logStrategy(CustomLogStrategy()).methodCount(1).build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Returning true means no priority is filtered out, whatever the build type.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return true
            }

            // Each message is printed by the parent adapter and then copied to TLogService by
            // priority. VERBOSE and ASSERT both go to logd with the "Other" label, and a null tag
            // becomes the text "null".
            override fun log(priority: Int, tag: String?, message: String) {
                super.log(priority, tag, message)
                when (priority) {
                    Log.DEBUG -> {
                        TLogService.logd(tag.toString(), "Debug", message)
                    }

                    Log.INFO -> {
                        TLogService.logi(tag.toString(), "Info", message)
                    }

                    Log.WARN -> {
                        TLogService.logw(tag.toString(), "Warn", message)
                    }

                    Log.ERROR -> {
                        TLogService.loge(tag.toString(), "Error", message)
                    }

                    else -> {
                        TLogService.logd(tag.toString(), "Other", message)
                    }
                }
            }
        })
        // The disk adapter is added only if Path reports a "log" directory on the external data
        // path, and its files go under externalDataPath/logs.
        if (Path.isDirExistsOnExternalDataPath("log")) {
            Logger.addLogAdapter(CustomDiskLogAdapter(File(Path.externalDataPath, "logs")))
        }
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
