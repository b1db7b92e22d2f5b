/*
 * Wraps one streaming news response: a message plus an optional list of items, each convertible
 * into a NewsContentModel tagged with the DOPAM provider. Conversion runs per item through
 * toNewsContent, which copies core fields directly and packs everything else into a string-keyed
 * extras map.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.models.NewsProviderModel

/**
 * Both the message and the item list are nullable, so callers must handle a response that carries
 * no data at all.
 */
data class DopamStreamResponseEntity(var message: String?, var data: List<Data>?) {
    data class Data(
        var item_id: String,
        var title: String?,
        var publish_time: Long?,
        var update_time: Long?,
        var comment_count: Long,
        var content_url: String?,
        var tag: String,
        var hot: Int?,
        var rd_reason: String?,
        var read_count: Int?,
        var share_count: Int?,
        var digg_count: Int?,
        var user_info: UserInfo?,
        var data_source: String?,
        var is_local: Boolean?,
        var keywords: String?,
        var source: String?,
        var abtests: String?,
        var video_duration: Long?,
        var url_referer: String?,
        var url_user_agent: String?,
        var thumb_display_style: String?,
        var url_custom_headers: Map<String, String>?,
        var image_list: List<Image>?
    ) {
        data class Image(var width: Int, var height: Int, var uri: String, var url: String)
        data class UserInfo(var avatar_url: String?)

        /**
         * Builds tags in a fixed order: the item's own tag first, then the "__HOT__" marker. An
         * empty tag is skipped, and only hot == 1 adds the marker, so tag "" with hot 1 gives
         * ["__HOT__"].
         */
        private fun getTags(): List<String> {
            return mutableListOf<String>().apply {
                if (tag.isNotEmpty()) {
                    add(tag)
                }
                if (hot == 1) {
                    add("__HOT__")
                }
            }
        }

        /**
         * The timestamp prefers update_time, then publish_time, then 0. For example, a null
         * update_time with publish_time 1700 yields 1700. Extras values may be null, and
         * image_list goes in both as mapped strings and as the full Image objects.
         */
        fun toNewsContent(): NewsContentModel {
            return NewsContentModel(
                item_id,
                title,
                // Deserialized data may still leave uri null; fall back to url then
                image_list?.map { it.uri ?: it.url },
                update_time ?: publish_time ?: 0L,
                mapOf(
                    "url" to content_url,
                    "image_list" to image_list,
                    "comment_count" to comment_count,
                    "tags" to getTags(),
                    "rd_reason" to kotlin.runCatching {
                        // Any exception thrown while serializing rd_reason is caught and stored as
                        // null, so one bad field never aborts the whole conversion.
                        JsonUtils.serialize(
                            rd_reason
                        )
                    }.getOrElse { null },
                    "read_count" to read_count,
                    "share_count" to share_count,
                    "digg_count" to digg_count,
                    "avatar_url" to user_info?.avatar_url,
                    "is_local_beauty" to is_local,
                    "beauty_source" to data_source,
                    "keywords" to keywords,
                    "source" to source,
                    "abtests" to abtests,
                    "video_length" to video_duration,
                    "referer" to url_referer,
                    "user_agent" to url_user_agent,
                    "thumb_display_style" to thumb_display_style,
                    "custom_headers" to url_custom_headers
                ),
                NewsProviderModel.NewsProvider.DOPAM
            )
        }
    }
}
