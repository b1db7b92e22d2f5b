package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.retryIo
import com.elririx.lib.foundation.utils.DopamServerList
import com.elririx.lib.news.box.NewsContentEntity
import com.elririx.lib.news.models.NewsContentModel
import com.orhanobut.logger.Logger
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ## Information retrieval stream
 * Get and process information from the news Dopam server
 * @see DopamNewsServices
 */
object DopamNewsStream {

    private const val STREAM_ENDPOINT = "/stream_app"

    var outputLog = !Channel.isRel()
    private val eachChannelFetchedTime = ConcurrentHashMap<String, Long>()

    /**
     * Seconds, not milliseconds; a keyword never fetched falls back to the current time.
     */
    internal fun currentTime(keyword: String): Long {
        return eachChannelFetchedTime[keyword] ?: (System.currentTimeMillis() / 1000)
    }

    /**
     * @see [NewsContentEntity.exists]
     */
    fun isNewsIdExists(newsId: String): Boolean {
        return NewsContentEntity.exists(newsId)
    }

    /**
     * @see NewsContentEntity.history
     */
    suspend fun history(keyword: String, count: Long = 7): List<NewsContentModel> {
        return withContext(Dispatchers.IO) {
            NewsContentEntity.history(keyword, count)
        }
    }

    /**
     * ### Get the latest information
     * 1. Request a frontier host from [DopamServerList], then request the news from the server.
     * 2. Drop the messages whose id already exists.
     * 3. Map the remaining messages to [NewsContentModel].
     * 4. Add the messages to the database.
     * 5. If [outputLog] is enabled, output the messages to the log.
     * 6. Return a list of valid messages; on failure report the frontier host and return an empty list.
     */
    suspend fun fetch(categoryName: String, keyword: String): List<NewsContentModel> {
        return withContext(Dispatchers.IO) {
            // Throws outside the try block, so a missing frontier host propagates to the caller
            // instead of returning an empty list.
            val frontierHost = DopamServerList.frontier() ?: error("no frontier host")
            val url = "$frontierHost${STREAM_ENDPOINT}"
            try {
                val newsContents = retryIo(times = 3) {
                    DopamNewsServices.create().stream(
                        url, DopamStreamRequestEntity(
                            min_behot_time = currentTime(keyword).toString(),
                            content_category = categoryName,
                            content_channel = keyword,
                        )
                    )
                }?.data?.takeIf {
                    // Treats an empty data list like a missing one so it is logged and counted as
                    // a host error.
                    it.isNotEmpty()
                } ?: throw EmptyContentError("empty data")
                // Ids already stored are dropped, so repeated fetches never add duplicates to the
                // database.
                val models = newsContents.filter { !isNewsIdExists(it.item_id) }.map { it.toNewsContent() }
                models.forEach { model ->
                    NewsContentEntity.add(model, keyword)
                    if (outputLog) {
                        model.outputLog()
                    }
                }
                // Only updated after a successful fetch, so the next request for this keyword
                // sends this time; failures keep the old timestamp.
                eachChannelFetchedTime[keyword] = System.currentTimeMillis() / 1000
                models
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger.t("lib_news").e(e, "fetch stream failed")
                DopamServerList.reportFrontierError(frontierHost)
                listOf()
            }
        }
    }

    class EmptyContentError(msg: String) : IOException(msg)

}
