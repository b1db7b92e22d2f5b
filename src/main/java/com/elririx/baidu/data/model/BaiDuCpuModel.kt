/*
 * Turns one SDK content item into a display model for the news list. toModel picks a layout with
 * checkType, copies only the image URLs that layout needs, and formats the update time and play
 * count as display text. The raw cpuData is kept so later checks can read unformatted values.
 * Clicked state lives in one companion set shared by every instance and keyed by title, so new
 * models for an already clicked title report it as clicked.
 */
package com.elririx.baidu.data.model

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.elririx.baidu.view.BaiDuNativeQuickAdapter.ItemType
import java.text.SimpleDateFormat
import java.util.Locale

class BaiDuCpuModel(
    val itemType: ItemType = ItemType.ONE_PIC_LAYOUT,
    val title: String? = null,
    val image1: String? = null,
    var image2: String? = null,
    val image3: String? = null,
    val lable: String? = null,
    val author: String? = null,
    val updateTime: String? = null,
    val playCounts: String? = null,
    val url: String? = null,
    val cpuData: IBasicCPUData
) {

    val lableIsEmpty: Boolean
        get() = lable.isNullOrEmpty()

    /**
     * False when playCounts is null; a plain integer is compared directly, while the formatted
     * value from getFormatPlayCounts, which starts with "播放: ", uses the raw count in cpuData.
     */
    val playCountsShouldVisible: Boolean
        get() { return (playCounts?.let { it.toIntOrNull() ?: cpuData.playCounts } ?: return false) > 1000 }

    /**
     * Reads ignore the backing field and check the shared set, so any model whose title was once
     * marked reads as clicked; assigning any value adds the title.
     */
    var isClicked: Boolean = false
        get() = hashSetClicked.contains(title)
        set(value) {
            hashSetClicked.add(title)
            field = value
        }

    companion object {
        /**
         * No code here removes entries; a null title is one entry, so all untitled items share a
         * single clicked state.
         */
        val hashSetClicked: HashSet<String?> = HashSet()

        fun toModel(cpuData: IBasicCPUData): BaiDuCpuModel {
            val type = checkType(cpuData)

            var image1: String? = null
            var image2: String? = null
            var image3: String? = null
            val lable: String? = cpuData.label
            var author: String? = cpuData.author

            // Each branch indexes only lists that checkType has already sized, e.g. ONE_PIC_LAYOUT
            // is chosen only when smallImageUrls has exactly one entry; UN_KNOW leaves all three
            // images null.
            when (type) {
                ItemType.VIDEO_LAYOUT -> {
                    image1 = cpuData.thumbUrl
                }
                ItemType.ONE_PIC_LAYOUT -> {
                    image1 = cpuData.smallImageUrls[0]
                }
                ItemType.THREE_PIC_LAYOUT -> {
                    image1 = cpuData.smallImageUrls[0]
                    image2 = cpuData.smallImageUrls[1]
                    image3 = cpuData.smallImageUrls[2]
                }
                ItemType.AD_BIG_PIC_LAYOUT -> {
                    image1 = cpuData.imageUrls[0]
                    // Ad layouts replace the SDK author with a fixed label.
                    author = "广告"
                }
                ItemType.AD_THREE_PIC_LAYOUT -> {
                    image1 = cpuData.imageUrls[0]
                    image2 = cpuData.imageUrls[1]
                    image3 = cpuData.imageUrls[2]
                    author = "广告"
                }
                else -> {
                }
            }

            val h = BaiDuCpuModel(
                itemType = type,
                title = cpuData.title,
                image1 = image1,
                image2 = image2,
                image3 = image3,
                lable = lable,
                author = author,
                updateTime = getTransformedDateString(cpuData.updateTime),
                playCounts = getFormatPlayCounts(cpuData.playCounts),
                url = cpuData.contentClickUrl,
                cpuData = cpuData
            )
            return h
        }

        private fun checkType(cpuData: IBasicCPUData): ItemType {
            val type: String = cpuData.type
            val imageUrls: List<String> = cpuData.imageUrls
            val smallImageUrls: List<String> = cpuData.smallImageUrls
            // Order matters: video types win over any images, and small image counts are checked
            // before the ad rules, so an ad with three small images becomes THREE_PIC_LAYOUT; a
            // non-ad item with two small images falls to UN_KNOW.
            return when {
                type == "video" -> ItemType.VIDEO_LAYOUT
                type == "smallvideo" -> ItemType.VIDEO_LAYOUT
                smallImageUrls.size >= 3 -> ItemType.THREE_PIC_LAYOUT
                smallImageUrls.size == 1 -> ItemType.ONE_PIC_LAYOUT
                type == "ad" && imageUrls.size >= 3 -> ItemType.AD_THREE_PIC_LAYOUT
                type == "ad" && imageUrls.size == 1 -> ItemType.AD_BIG_PIC_LAYOUT
                else -> ItemType.UN_KNOW
            }
        }

        /**
         * 获取时间差
         */
        private fun getTransformedDateString(updateTime: String): String {
            // Returned unchanged when parsing fails or the time lies in the future.
            var result = updateTime

            try {

                // A string not matching this pattern makes parse throw, which the catch below
                // swallows; Locale.US keeps parsing independent of the device locale.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                val date = sdf.parse(updateTime) ?: return result

                val time = date.time
                val cur = System.currentTimeMillis()
                if (cur >= time) {
                    // Whole elapsed seconds; each band divides by its unit and truncates, e.g.
                    // 5400 s is past an hour but under a day, giving 1 hour.
                    val l = (cur - time) / 1000
                    result = if (l < TIME_SECOND_MINUTE) { // 一分钟以内
                        "刚刚"
                    } else if (l < TIME_SECOND_HOUR) { // 一小时内
                        val minute = (l / TIME_SECOND_MINUTE).toInt()
                        "${minute}分钟前"
                    } else if (l < TIME_SECOND_DAY) { // 一天内
                        val hour = (l / TIME_SECOND_HOUR).toInt()
                        "${hour}小时前"
                    } else if (l < TIME_SECOND_MONTH) { // 一个月内
                        val day = (l / TIME_SECOND_DAY).toInt()
                        "${day}天前"
                    } else if (l < TIME_SECOND_YEAR) { // 一年内
                        // Months count as 30 days and years as 365, so 360 to 364 days ago reads
                        // as 12 months.
                        val month = (l / TIME_SECOND_MONTH).toInt()
                        "${month}月前"
                    } else {
                        val year = (l / TIME_SECOND_YEAR).toInt()
                        "${year}年前"
                    }
                }
            } catch (e: Throwable) {
            }

            return result
        }

        // 播放次数，大于1万的普通化数字，如果不大于1万，直接显示数字
        private fun getFormatPlayCounts(playCounts: Int): String {

            val stringBuilder = StringBuilder()
            stringBuilder.append("播放: ")
            // Negative counts show 0, counts below 10000 show as is, larger ones show whole
            // ten-thousands plus one truncated decimal: 12345 gives 1.2, 10500 gives 1.0 since
            // 500/1000 is 0, and 20000 gives 2 with no decimal.
            if (playCounts < 0) {
                stringBuilder.append(0)
            } else if (playCounts < 10000) {
                stringBuilder.append(playCounts)
            } else {
                stringBuilder.append(playCounts / 10000)
                val t = playCounts % 10000
                if (t > 0) {
                    stringBuilder.append(".")
                    stringBuilder.append(t / 1000)
                }
                stringBuilder.append("万")
            }
            return stringBuilder.toString()
        }

        /**
         * Typed Long so every derived constant is Long and compares directly with the elapsed
         * seconds.
         */
        private const val TIME_SECOND_MINUTE: Long = 60
        private const val TIME_SECOND_HOUR = TIME_SECOND_MINUTE * 60
        private const val TIME_SECOND_DAY = TIME_SECOND_HOUR * 24
        private const val TIME_SECOND_MONTH = TIME_SECOND_DAY * 30
        private const val TIME_SECOND_YEAR = TIME_SECOND_DAY * 365
    }
}
