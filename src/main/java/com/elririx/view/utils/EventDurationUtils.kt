/*
 * Divides a duration by 1000 and maps the truncated result to a bucket label from "0" to "5". For
 * example, 45000 becomes 45 and gives "2". -5000 becomes -5, matches no range and gives "5".
 */
package com.elririx.view.utils

object EventDurationUtils {

    // 0 0-10
    // 1 10-30
    // 2 30-60
    // 3 60-120
    // 4 120-240
    // 5 240-Infinity
    fun eventDuration(duration: Long): String {
        val d = duration / 1000
        return when (d) {
            in 0L..9L -> "0"
            in 10L..29L -> "1"
            in 30L..59L -> "2"
            in 60L..119L -> "3"
            in 120L..239L -> "4"
            else -> "5"
        }
    }
}
