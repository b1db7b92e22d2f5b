/*
 * Returns the pair of device id and MAC address from DeviceConfig, or null when no context is
 * given.
 */
package com.elririx.lib.foundation.utils

import android.content.Context
import com.umeng.commonsdk.statistics.common.DeviceConfig

/*
 * Umeng Analytics helper
 */
object UmengUtils {

    fun getTestDeviceInfo(ctx: Context?): Pair<String, String>? {
        return when (ctx) {
            null -> null
            else -> Pair(DeviceConfig.getDeviceIdForGeneral(ctx), DeviceConfig.getMac(ctx))
        }
    }
}
