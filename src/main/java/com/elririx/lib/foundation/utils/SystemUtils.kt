package com.elririx.lib.foundation.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import java.util.Locale

/**
 * Device helpers: network state, language, screen size and dp/px conversion (from the system
 * display metrics).
 */
object SystemUtils {

    fun isNetworkConnected(ctx: Context): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Name of the active network type, e.g. "WIFI" or "MOBILE"; "NONE" without a connection.
     */
    fun connectivityStatusName(ctx: Context): String {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return "NONE"
        val name: String? = info.typeName
        return name?.uppercase(Locale.ROOT) ?: "UNKNOWN"
    }

    /**
     * System language with region, e.g. "zh_CN".
     */
    fun getLanguage(): String = Locale.getDefault().toString()

    /**
     * Screen size in pixels.
     */
    @get:JvmName("screenSize")
    val screenSize: Point
        get() = getScreenSize()

    fun getScreenSize(): Point {
        val dm = Resources.getSystem().displayMetrics
        return Point(dm.widthPixels, dm.heightPixels)
    }

    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun px2dp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
