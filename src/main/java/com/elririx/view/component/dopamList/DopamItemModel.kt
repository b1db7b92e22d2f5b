/*
 * Holds one row of the dopam list, either a news row built from a NewsContentModel or an ad row
 * built with advertising set. The companion maps a batch of news models into rows, choosing each
 * row's DopamItemType from video length and image count and stamping the batch's fetch count.
 * Helpers read tags and images, falling back to empty strings for the list's views.
 */
package com.elririx.view.component.dopamList

import androidx.databinding.ObservableBoolean
import com.elririx.lib.ad.Advertising
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType
import com.elririx.view.utils.RecommendUtils

data class DopamItemModel(
    val newsId: String?,
    val title: String?,
    var thumbnailUrlString: String?,
    var source: String?,
    var read_count: Long?,
    var detailUrl: String?,
    var time: Long?,
    var tags: List<String>,
    var type: DopamItemType,
    var imageUrls: List<String>?,

    // On the fly properties
    var advertising: Advertising? = null,
    var newsContentModel: NewsContentModel? = null
) {

    // Properties
    var fetchCount: Int = 0
    /**
     * Declared in the body like fetchCount, so neither takes part in the data class's equals,
     * hashCode, toString or copy.
     */
    var isClicked = ObservableBoolean(false)

    fun isRecommend(): Boolean = RecommendUtils.isRecommend()
    fun hasTag(value: String): Boolean = tags.contains(value)
    /**
     * Returns an empty string for a null or empty list or an index past the end; with two URLs,
     * getImageUrl(2) gives "".
     */
    fun getImageUrl(value: Int): String = if (imageUrls.isNullOrEmpty())
        ""
    else
        if (imageUrls!!.size > value) imageUrls!![value] else ""

    companion object {
        fun newsContentModel2DopamVideoModel(
            newsContentModels: List<NewsContentModel>, fetchCount: Int
        ): List<DopamItemModel> {
            val dopamVideoModels = mutableListOf<DopamItemModel>()
            // Metadata lookups call toString on a nullable value, so a missing map or key gives
            // the text "null" for source and detailUrl, and read_count then parses to null.
            newsContentModels.forEachIndexed { _, newsContentModel ->
                val dopamVideoModel = DopamItemModel(
                    newsId = newsContentModel.newsId,
                    title = newsContentModel.title,
                    thumbnailUrlString = newsContentModel.imageUrls?.run {
                        if (this.isNotEmpty()) this[0] else ""
                    } ?: "",
                    source = newsContentModel.metadata?.get("source").toString(),
                    read_count = newsContentModel.metadata?.get("read_count").toString()
                        .toLongOrNull(),
                    detailUrl = newsContentModel.metadata?.get("url").toString(),
                    time = newsContentModel.time,
                    tags = newsContentModel.metadata?.get("tags") as List<String>? ?: listOf(),
                    type = getDopamItemType(newsContentModel),
                    imageUrls = newsContentModel.imageUrls,
                    newsContentModel = newsContentModel
                )
                // Set after construction because it is not a constructor parameter; every row from
                // one call gets the same value.
                dopamVideoModel.fetchCount = fetchCount
                dopamVideoModels.add(dopamVideoModel)
            }
            return dopamVideoModels
        }

        private fun getDopamItemType(newsContentModel: NewsContentModel): DopamItemType {
            // A missing or non-numeric video_length becomes 0.0; "12.5" gives 12.5, which makes
            // the row VIDEO.
            val videoLength =
                newsContentModel.metadata?.get("video_length").toString().toDoubleOrNull() ?: 0.0
            if (videoLength > 0.0) return DopamItemType.VIDEO

            if (newsContentModel.imageUrls == null)
                return DopamItemType.TEXT

            // A non-null list with fewer than three URLs, even an empty one, is IMAGE_ONE; three
            // or more is IMAGE_THREE.
            return if (newsContentModel.imageUrls!!.size < 3)
                DopamItemType.IMAGE_ONE
            else if (newsContentModel.imageUrls!!.size >= 3)
                DopamItemType.IMAGE_THREE
            else
                DopamItemType.TEXT
        }
    }
}
