/*
 * Keeps favorited news items in a local ObjectBox database and reads them back. The companion
 * object opens one shared BoxStore when it is first used, and each helper does its box work inside
 * a transaction on that store. Items are added with put, listed newest timestamp first, and
 * removed by groupId, so all stored rows sharing that groupId are deleted together.
 */
package com.elririx.view.objectbox

import com.elririx.view.main.KnewView
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class FavorEntity(
    @Id
    var id: Long = 0,
    // 资讯的新闻标题
    val title: String = "",
    // 资讯的新闻源
    val source: String = "",
    // 资讯的标签
    val tag: String = "",
    // 资讯的Extra信息
    val dataExtra: String = "",
    // 是否有视频
    val isHasVideo: Boolean = false,
    // 视频时长
    val videoDuration: Long = 0L,
    // 评论数目
    val commentCount: Long = 0L,
    val coverMode: Long = 0L,
    // 资讯视图类别
    val cellType: Int = 0,
    // 资讯的 groupId
    val groupId: Long = 0L,
    // 封面图片1
    val img1: String? = null,
    // 封面图片2
    val img2: String? = null,
    // 封面图片3
    val img3: String? = null,
    // 时间戳
    val timestamp: Long = System.currentTimeMillis()
) {
    companion object {
        private val boxStore: BoxStore = MyObjectBox
            .builder()
            .androidContext(KnewView.application)
            .name("knew_views")
            .build()

        fun getBoxStore(): BoxStore = boxStore

        fun add(entity: FavorEntity) {
            boxStore.runInTx {
                boxStore.boxFor(FavorEntity::class.java).put(entity)
            }
        }

        /**
         * find(0, limitation) skips nothing and caps the size, so the default call returns at most
         * the 100 newest entries.
         */
        fun query(
            limitation: Long = 100L
        ): MutableList<FavorEntity> {
            val box: Box<FavorEntity> = boxStore.boxFor(FavorEntity::class.java)
            return boxStore.callInTx<MutableList<FavorEntity>> {
                box.query()
                    .orderDesc(FavorEntity_.timestamp)
                    .build()
                    .use { it.find(0L, limitation) }
            }
        }

        fun remove(
            groupId: Long
        ) {
            val box: Box<FavorEntity> = boxStore.boxFor(FavorEntity::class.java)
            boxStore.runInTx {
                val list = box.query()
                    .equal(
                        FavorEntity_.groupId,
                        groupId
                    )
                    .build()
                    .use { it.find() }
                // The query and the delete share one transaction, so the rows removed are exactly
                // the rows matched; with no match the list is empty and nothing is removed.
                box.remove(list)
            }
        }
    }
}
