/*
 * Holds one news item together with its provider and an optional database id, and converts it to
 * and from JSON through JsonUtils. Both conversions catch any Throwable, log it under the
 * "lib_foundation" tag and return null instead of throwing.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger

/**
 * data class
 * 数据模型
 * ---------------------------------------------------
 */
data class NewsContentModel(
    var newsId: String,
    val title: String?,
    var imageUrls: List<String>?,
    var time: Long,
    var metadata: Map<String, Any?>?,
    var provider: NewsProviderModel.NewsProvider,
    var databaseId: Long? = null
) {

    /**
     * 输出Log
     * ---------------------------------------------------
     */
    fun outputLog() {
        val buffer = StringBuffer()
        // The first log line joins id, title and time, and a null title prints as "null".
        buffer.append("$newsId/$title $time").append('\n')
        buffer.append("database: $databaseId").append('\n')
        buffer.append("----image urls----").append('\n')
        // The list prints as, for example, "[a, b]", or as "null" when there are no image URLs.
        buffer.append("${imageUrls.toString()}").append('\n')
        buffer.append("----metadata----").append('\n')
        // Each metadata entry goes on its own key:value line, and null metadata leaves the section
        // empty after its header.
        metadata?.forEach {
            buffer.append("${it.key}:${it.value}").append('\n')
        }

        Logger.t("lib_foundation").d(buffer.toString())
    }

    /**
     * 转成Json字符串
     * ---------------------------------------------------
     */
    fun toJson(): String? {
        return try {
            JsonUtils.serialize(this)
        } catch (e: Throwable) {
            // A null result marks a failed serialization, so callers must check it.
            Logger.t("lib_foundation").e(e, "Serialize NewsContent fail")
            null
        }
    }

    companion object {
        const val TAG_HOT = "__HOT__"

        /**
         * 从Json字符串生成
         * ---------------------------------------------------
         */
        fun fromJson(json: String): NewsContentModel? {
            return try {
                JsonUtils.parse(json, NewsContentModel::class.java)
            } catch (e: Throwable) {
                Logger.t("lib_foundation").e(e, "Parse NewsContent fail")
                // Null here means the string could not be parsed into a NewsContentModel.
                null
            }
        }
    }

}
