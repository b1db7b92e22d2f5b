/*
 * Turns a content item into a FavorEntity record and stores it, removes a favorite by the item's
 * group id, and lists the stored favorites. All persistence goes through FavorEntity's own
 * functions.
 */
package com.elririx.pangolin

import com.bytedance.sdk.dp.IDPNativeData
import com.elririx.view.objectbox.FavorEntity

object NewsCache {
    fun saveFavorNews(data: IDPNativeData?) {
        if (data == null) return
        var image: String? = null
        var image1: String? = null
        var image2: String? = null
        // With one or two cover images, only the first url is kept, in img1. With three or more,
        // the first three fill img1 to img3 in order and any further images are dropped. For
        // example, two covers give img1 as the first url and leave img2 and img3 null.
        if (data.coverImageList != null && data.coverImageList.isNotEmpty()) {
            val iamgeEntity0 =
                data.coverImageList[0]
            image = iamgeEntity0.url
        }
        if (data.coverImageList != null && data.coverImageList.size >= 3) {
            val iamgeEntity0 =
                data.coverImageList[0]
            image = iamgeEntity0.url
            val iamgeEntity1 =
                data.coverImageList[1]
            image1 = iamgeEntity1.url
            val iamgeEntity2 =
                data.coverImageList[2]
            image2 = iamgeEntity2.url
        }
        val favorEntity =
            FavorEntity(
                title = data.title,
                source = data.source,
                tag = data.tag,
                dataExtra = data.dataExtra,
                isHasVideo = data.isHasVideo,
                videoDuration = data.videoDuration,
                commentCount = data.commentCount,
                coverMode = data.coverMode,
                cellType = data.cellType,
                groupId = data.groupId,
                img1 = image,
                img2 = image1,
                img3 = image2,
            )
        FavorEntity.add(favorEntity)
    }

    fun removeFavorNews(data: IDPNativeData?) {
        // A null item is ignored, and removal matches on groupId alone, which is the same field
        // saveFavorNews stores.
        data?.let {
            FavorEntity.remove(it.groupId)
        }
    }

    fun getFavorNews(): List<FavorEntity> {
        return FavorEntity.query()
    }
}
