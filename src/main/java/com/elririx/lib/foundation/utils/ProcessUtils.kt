/*
 * Identifies the process this code runs in by matching the current pid against the processes the
 * ActivityManager reports. The main process is recognised as the one whose name equals the package
 * name, so other processes of the same app do not match.
 */
package com.elririx.lib.foundation.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {

    fun currentProcessName(ctx: Context): String {
        val currentPid = Process.myPid()
        val processes = (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses

        // If no entry has this pid, the fixed text "unknown process" is returned.
        return processes.firstOrNull { it.pid == currentPid }?.processName ?: "unknown process"
    }

    fun isOnMainProcess(ctx: Context): Boolean {
        val runningProcesses =
            (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses ?: return false

        // A null or empty process list gives false.
        if (runningProcesses.isEmpty()) {
            return false
        }

        val packageName = ctx.packageName
        val currentPid = Process.myPid()

        for (process in runningProcesses) {
            if (process.pid == currentPid && packageName == process.processName) {
                return true
            }
        }

        return false
    }
}
