/*
 * Maps a list text-size level to title and subtitle sizes in sp, then converts them to pixels with
 * the application context.
 */
package com.elririx.view.utils

import android.content.Context

import com.elririx.view.main.KnewView

object DopamTextSizeUtils {
    /**
     * These levels run from 100 to 160 in steps of 20. They are only compared against the chosen
     * level and are never used as sizes themselves.
     */
    const val SMALL_TEXT_SIZE = 100
    const val MIDDLE_TEXT_SIZE = 120
    const val BIG_TEXT_SIZE = 140
    const val HUGE_TEXT_SIZE = 160
    private const val TITLE_SMALL_TEXT_SIZE = 19
    private const val TITLE_MIDDLE_TEXT_SIZE = 21
    private const val TITLE_BIG_TEXT_SIZE = 23
    private const val TITLE_HUGE_TEXT_SIZE = 25
    private const val SUB_SMALL_TEXT_SIZE = 13
    private const val SUB_MIDDLE_TEXT_SIZE = 14
    private const val SUB_BIG_TEXT_SIZE = 17
    private const val SUB_HUGE_TEXT_SIZE = 20

    val titleTextSize: Int
        get() {
            // Any level that matches no case keeps the middle default of 21 sp. For example,
            // BIG_TEXT_SIZE (140) gives 23 sp.
            var sp = TITLE_MIDDLE_TEXT_SIZE
            when (dopamListTextSize) {
                SMALL_TEXT_SIZE -> sp = TITLE_SMALL_TEXT_SIZE
                MIDDLE_TEXT_SIZE -> sp = TITLE_MIDDLE_TEXT_SIZE
                BIG_TEXT_SIZE -> sp = TITLE_BIG_TEXT_SIZE
                HUGE_TEXT_SIZE -> sp = TITLE_HUGE_TEXT_SIZE
            }
            return DimensionUtils.sp2px(KnewView.application, sp)
        }

    val subTitleTextSize: Int
        get() {
            // The subtitle steps are 13, 14, 17 and 20 sp. The jump is larger at the top levels
            // than the title's even steps of 2.
            var sp = SUB_MIDDLE_TEXT_SIZE
            when (dopamListTextSize) {
                SMALL_TEXT_SIZE -> sp = SUB_SMALL_TEXT_SIZE
                MIDDLE_TEXT_SIZE -> sp = SUB_MIDDLE_TEXT_SIZE
                BIG_TEXT_SIZE -> sp = SUB_BIG_TEXT_SIZE
                HUGE_TEXT_SIZE -> sp = SUB_HUGE_TEXT_SIZE
            }
            return DimensionUtils.sp2px(KnewView.application, sp)
        }

    /**
     * This getter always returns MIDDLE_TEXT_SIZE (120), so both getters above resolve to 21 sp
     * and 14 sp before the pixel conversion.
     */
    val dopamListTextSize: Int
        get() {
            return MIDDLE_TEXT_SIZE
        }
}
