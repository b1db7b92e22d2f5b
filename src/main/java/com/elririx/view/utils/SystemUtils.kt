/*
 * Resets the font scale of the passed Resources to 1 in place. It calls updateConfiguration only
 * when the scale differs, and returns that same object.
 */
package com.elririx.view.utils

import android.content.res.Resources

object SystemUtils {

    /**
     * 不跟随系统字体大小：字体缩放不是 1 时改回 1
     */
    @Suppress("DEPRECATION")
    fun fixedResource(resources: Resources): Resources {
        val configuration = resources.configuration
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
