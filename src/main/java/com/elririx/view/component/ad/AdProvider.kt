/*
 * Turns one ad taken from AdHub for the news list's feed slot into a list row model, so ads can
 * sit among news rows. getDopamItem asks loadDopamAd for the ad, prefers the ad's own view, and
 * otherwise picks an image layout from its style string. Every ad row has empty news fields, the
 * current time in milliseconds and the Advertising object for later rendering. When no ad comes
 * back, or no case fits, it logs and returns null.
 */
package com.elririx.view.component.ad

import android.content.Context
import com.elririx.lib.ad.AdHub
import com.elririx.lib.ad.Advertising
import com.elririx.view.component.dopamList.DopamItemModel
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType
import com.orhanobut.logger.Logger
import java.util.Date

object AdProvider {
    private const val POS_NEWS_LIST = "news_list"

    fun getDopamItem(ctx: Context): DopamItemModel? {
        loadDopamAd(ctx)?.let { ad ->
            if (ad.view(ctx) != null) {
                // Each return inside let leaves getDopamItem directly, because let is inline.
                return DopamItemModel(
                    newsId = "",
                    title = "",
                    thumbnailUrlString = "",
                    source = "",
                    read_count = 0L,
                    detailUrl = "",
                    time = Date().time,
                    tags = listOf(),
                    type = DopamItemType.AD_CONTAINER_VIEW,
                    imageUrls = listOf(),
                    advertising = ad
                )
            }
            // Only "large", "three" and "small" yield a row; any other style, or a known style
            // with a null image, drops through to the log and null.
            when (ad.style()) {
                "large" -> {
                    ad.image()?.let { imageUrl ->
                        return DopamItemModel(
                            newsId = "",
                            title = ad.title(),
                            thumbnailUrlString = "",
                            source = ad.text(),
                            read_count = 0L,
                            detailUrl = "",
                            time = Date().time,
                            tags = listOf(),
                            type = DopamItemType.AD_IMAGE_LARGE_IMAGE,
                            imageUrls = listOf(imageUrl),
                            advertising = ad
                        )
                    }
                }
                "three" -> {
                    // For "three" the image check only gates the case; the row's images come from
                    // imageList(), not image().
                    if (ad.image() != null) {
                        return DopamItemModel(
                            newsId = "",
                            title = ad.title(),
                            thumbnailUrlString = "",
                            source = ad.text(),
                            read_count = 0L,
                            detailUrl = "",
                            time = Date().time,
                            tags = listOf(),
                            type = DopamItemType.AD_IMAGE_IMAGE_THREE,
                            imageUrls = ad.imageList(),
                            advertising = ad
                        )
                    }
                }
                "small" -> {
                    ad.image()?.let { imageUrl ->
                        return DopamItemModel(
                            newsId = "",
                            title = ad.title(),
                            thumbnailUrlString = "",
                            source = ad.text(),
                            read_count = 0L,
                            detailUrl = "",
                            time = Date().time,
                            tags = listOf(),
                            type = DopamItemType.AD_IMAGE_IMAGE_ONE,
                            imageUrls = listOf(imageUrl),
                            advertising = ad
                        )
                    }
                }
            }
            // Gives the lambda a Unit result so control reaches the logging after let when no row
            // was returned.
            Unit
        }
        Logger.t("lib_view").d("dopam广告未找到合适的style")
        return null
    }


    /**
     * Passes the "feed" kind with the news_list position; a null result takes the same
     * log-and-null path as an unusable ad.
     */
    private fun loadDopamAd(ctx: Context): Advertising? = AdHub.consume(
        ctx, "feed", POS_NEWS_LIST
    )
}
