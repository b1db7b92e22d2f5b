/*
 * Shortens counts for display, using either the Chinese unit style or the K/M/G/T style depending
 * on the default locale's language. Both styles handle a negative number by prefixing "-" and
 * formatting its absolute value, and both print values under 1000 unchanged.
 */
package com.elririx.view.utils

import java.text.DecimalFormat
import java.util.Locale

class NumberUtils {

    companion object {

        @JvmStatic
        fun abbreviate(value: Long): String {
            return when {
                Locale.getDefault().language.startsWith("zh", ignoreCase = true) -> abbreviateForChina(value)
                else -> abbreviateForUs(value)
            }
        }

        //小于1000则直接显示, 小于1万显示单位千次, 小于1亿显示单位万, 否则显示单位亿
        private fun abbreviateForChina(value: Long): String {
            return when {
                value < 0 -> {
                    "-" + abbreviateForChina(-value)
                }
                value < 1000 -> {
                    value.toString()
                }
                // Integer division truncates: 9999 gives "9千次" and 15000 gives "1万".
                value < 10000 -> {
                    "${(value / 1000).toInt()}千次"
                }
                value < 100000000 -> {
                    "${(value / 10000).toInt()}万"
                }
                else -> {
                    // Formats with the default locale and one decimal. For example, 150000000
                    // becomes 1.5 and gives "1.5亿".
                    String.format("%.1f亿", value / 100000000f)
                }
            }
        }

        //大于1000就除以1000, 大于1000000除以1000000, 依此类推
        private fun abbreviateForUs(value: Long): String {
            // The "#.##" pattern keeps up to two decimals and drops trailing zeros: 1500 gives
            // "1.5K" and 1234567 gives "1.23M". The pattern rounds, so 999999 gives "1000K".
            val df = DecimalFormat("#.##")
            return when {
                value < 0 -> {
                    "-" + abbreviateForUs(-value)
                }
                value < 1000 -> {
                    value.toString()
                }
                value in 1000L..999999L -> {
                    "${df.format(value / 1000.0)}K"
                }
                value in 1000000L..999999999L -> {
                    "${df.format(value / 1000000.0)}M"
                }
                value in 1000000000L..999999999999L -> {
                    "${df.format(value / 1000000000.0)}G"
                }
                else -> {
                    "${df.format(value / 1000000000000.0)}T"
                }
            }
        }
    }
}
