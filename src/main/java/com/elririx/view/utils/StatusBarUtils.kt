/*
 * Reads the status bar height from the system dimension resource, and sets or clears the
 * light-status-bar flag on an activity's decor view.
 */
package com.elririx.view.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

/**
 * 状态栏工具：状态栏高度、文字颜色
 */
object StatusBarUtils {

    /**
     * 读取系统的 status_bar_height，取不到时为 0
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * OPPO 等机型不认 StatusBarUtil 的亮/暗模式，这里直接设置系统的亮色状态栏标志
     * @param lightMode true: 深色文字(亮色状态栏)，false: 浅色文字
     */
    fun setOPPOStatusTextColor(lightMode: Boolean, activity: Activity) {
        // Below API 23 the call does nothing, since the light-status-bar flag only exists from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            var vis = decorView.systemUiVisibility
            // Only that one bit changes. Or-ing it in or masking it out keeps every other system
            // UI flag as it was.
            vis = if (lightMode) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = vis
        }
    }
}
