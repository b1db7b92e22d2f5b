/*
 * Turns a timestamp into a localized relative-time string using the application's string
 * resources. The timestamp may be in seconds or milliseconds. Units are approximate: a month is
 * four weeks (28 days), so anything 84 days or older gets the single three-months message.
 */
package com.elririx.view.utils

import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamItemModel
import com.elririx.view.main.KnewView
import kotlin.math.abs

class TimeUtils {
    companion object {
        private const val millisecondToSecond: Long = 1000
        private const val OneMinute: Long = 60
        private const val OneHour: Long = 60 * OneMinute
        private const val OneDay: Long = 24 * OneHour
        private const val OneWeek: Long = 7 * OneDay
        /**
         * 4 weeks = 2,419,200 seconds, shorter than a calendar month.
         */
        private const val OneMonth: Long = 4 * OneWeek
        private const val ThreeMonth: Long = 3 * OneMonth
        private const val OneYear: Long = 12 * OneMonth
        // 获取当前时间戳
        private val currentTimestampInSecond: Long get() {
            return System.currentTimeMillis() / millisecondToSecond
        }

        @JvmStatic
        fun fromNow(model: DopamItemModel): String {
            // A null time throws NullPointerException here.
            val timestamp = model.time!!
            return fromNewForDopam(timestamp)
        }

        private fun fromNewForDopam(timestamp: Long): String {
            var timestampInSecond = timestamp
            // 13-digit values are milliseconds
            if (timestamp.toString().length >= 13) {
                timestampInSecond = timestamp / millisecondToSecond
            }
            // abs makes a future timestamp read the same as an equally distant past one.
            val intervalSeconds = abs(currentTimestampInSecond - timestampInSecond)
            return when {
                intervalSeconds < OneMinute -> KnewView.application.resources.getString(R.string.just_now)
                // Integer division floors the result: 150 seconds gives 150 / 60 = 2 minutes.
                intervalSeconds < OneHour -> KnewView.application.resources.getString(R.string.min_ago, (intervalSeconds / OneMinute).toString())
                intervalSeconds < OneDay -> KnewView.application.resources.getString(R.string.hour_ago,  (intervalSeconds / OneHour).toString())
                intervalSeconds < OneWeek -> KnewView.application.resources.getString(R.string.day_ago,   (intervalSeconds / OneDay).toString())
                // For example, 20 days = 1,728,000 s, and 1,728,000 / 604,800 = 2 weeks.
                intervalSeconds < OneMonth -> KnewView.application.resources.getString(R.string.week_ago, (intervalSeconds / OneWeek).toString())
                // Only intervals from 28 up to 84 days reach here, so the count is 1 or 2.
                intervalSeconds < ThreeMonth -> KnewView.application.resources.getString(R.string.month_ago, (intervalSeconds / OneMonth).toString())
                else -> KnewView.application.resources.getString(R.string.three_month_ago)
            }
        }
    }
}
