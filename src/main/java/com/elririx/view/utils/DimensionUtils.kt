/*
 * Both methods multiply by the display density, add 0.5 and truncate to round. For example, 10 dp
 * at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.elririx.view.utils

import android.content.Context

/**
 * sp / dp 与像素之间的换算
 */
object DimensionUtils {

    fun sp2px(context: Context, sp: Int): Int {
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
