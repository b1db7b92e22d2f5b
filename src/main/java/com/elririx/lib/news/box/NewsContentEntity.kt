/*
 * Stores news items in an ObjectBox store as JSON text, tagged with the keyword they were fetched
 * for, and reads them back as NewsContentModel lists. The companion object holds one lazily
 * created box that all its methods share. add writes in a background transaction, exists and
 * history run queries, and clearAll empties the box.
 */
package com.elririx.lib.news.box

import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.lib.news.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger

import io.objectbox.Box
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter

@Entity
data class NewsContentEntity(
    @Id var id: Long = 0,
    var newsId: String? = null,
    var keyword: String? = null,
    var data: String? = null,
    var clicked: Boolean = false,

    @Convert(converter = ProviderConverter::class, dbType = String::class)
    var provider: NewsProviderModel.NewsProvider? = null,
    val timestamp: Long = System.currentTimeMillis()
) {

    /**
     * Writes the provider's toString() text and reads it back with enumValueOf, which matches only
     * constant names; a stored name with no matching constant makes enumValueOf throw
     * IllegalArgumentException.
     */
    class ProviderConverter : PropertyConverter<NewsProviderModel.NewsProvider, String> {
        override fun convertToDatabaseValue(entityProperty: NewsProviderModel.NewsProvider?): String? {
            return entityProperty?.toString()
        }

        // Falls back to BAIDU when no provider is stored
        override fun convertToEntityProperty(databaseValue: String?): NewsProviderModel.NewsProvider {
            val value: NewsProviderModel.NewsProvider? = databaseValue?.let { enumValueOf<NewsProviderModel.NewsProvider>(databaseValue) }
            if (value == null) {
                return NewsProviderModel.NewsProvider.BAIDU
            }
            return value
        }

    }

    companion object {
        private val box: Box<NewsContentEntity> by lazy {
            ObjectBoxUtils.boxStore.boxFor(NewsContentEntity::class.java)
        }

        /**
         * The put runs in an ObjectBox async transaction, so add returns before the row is
         * written, and an exists or history call made right after may not see it yet. Only
         * non-empty JSON is ever stored, which history's non-null check relies on.
         */
        fun add(newsContent: NewsContentModel, keyword: String) {
            try {
                ObjectBoxUtils.boxStore.runInTxAsync({
                    val data = newsContent.toJson()
                    if (data.isNullOrEmpty()) {
                        Logger.t("lib_foundation").w("Serialize NewsContent fail")
                    } else {
                        val content = NewsContentEntity(
                            newsId = newsContent.newsId, keyword = keyword,
                            provider = newsContent.provider, data = data
                        )
                        box.put(content)
                    }
                }, null)
            } catch (e: Throwable) {
                Logger.t("lib_foundation").w("Can not put into database")
            }

        }

        fun exists(newsId: String) =
            box.query().equal(NewsContentEntity_.newsId, newsId).build().use { it.findFirst() } != null

        /**
         * Returns up to count items, newest timestamp first, with ids breaking ties: rows saved in
         * the same millisecond with ids 5 and 6 come back as 6, then 5. Rows whose JSON fails to
         * parse are dropped, so the list can be shorter than count.
         */
        fun history(keyword: String, count: Long = 7): List<NewsContentModel> = box.query().run {
            equal(NewsContentEntity_.keyword, keyword)
            orderDesc(NewsContentEntity_.timestamp)
            orderDesc(NewsContentEntity_.id)
            build()
        }.use { it.find(0, count) }.mapNotNull {
            checkNotNull(it.data)
            val news = NewsContentModel.fromJson(it.data!!)
            news?.databaseId = it.id
            news
        }


        fun clearAll() {
            box.removeAll()
        }
    }


}
