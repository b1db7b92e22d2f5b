/*
 * Caches three host lists (frontier, log and kcs servers), plus a ticket and an authorization, all
 * fetched by one DNS call, and hands out a random host on demand. Each getter refetches through
 * request when its own list is empty or the shared timestamp has passed the expiry window, so one
 * refresh replaces all three lists together. Callers report failing hosts, which are then removed;
 * once a list drains, the next getter call triggers a refetch.
 */
package com.elririx.lib.foundation.services.dopam

import com.elririx.lib.foundation.Channel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object DopamServerList {
    /**
     * 25 minutes in milliseconds. Because updatedTimestamp starts at 0, the first isExpired check
     * is always true.
     */
    private const val EXPIRATION_TIME = 25 * 60 * 1000L

    /**
     * Updated only after a successful request. This one timestamp governs the expiry of all three
     * lists.
     */
    private var updatedTimestamp: Long = 0

    private fun isExpired(): Boolean {
        return System.currentTimeMillis() - updatedTimestamp > EXPIRATION_TIME
    }

    /**
     * Assigned only when a response carries token_info; a failed request keeps the previous value.
     */
    var ticket: String? = null
        private set
    var authorization: String? = null
        private set
    private var entity: GetDnsResponseEntity? = null

    data class UrlList(
        val urls: MutableList<String> = mutableListOf(),
    ) {
        val size get() = synchronized(this) { urls.size }
        /**
         * Picks a random host under the lock. random() throws on an empty list, so the getters
         * check isNotEmpty first.
         */
        val any get() = synchronized(this) { urls.random() }

        @Synchronized
        fun isEmpty(): Boolean {
            return urls.isEmpty()
        }

        @Synchronized
        fun isNotEmpty(): Boolean {
            return urls.isNotEmpty()
        }

        @Synchronized
        fun remove(url: String) {
            urls.remove(url)
        }

        /**
         * Hosts are filtered outside the lock and then swapped in under it, so a reader sees
         * either the whole old list or the whole new one.
         */
        fun reset(source: List<GetDnsResponseEntity.Data.ServerInfo>) {
            val hosts = source
                .filter { !it.host.isNullOrEmpty() }  // ✅ 过滤null或空的host
                .map { it.host!! }  // ✅ 安全地提取host
            synchronized(this) {
                urls.clear()
                urls.addAll(hosts)
            }
        }
    }

    private val frontierList = UrlList()
    private val logServerList = UrlList()
    private val kcsServerList = UrlList()

    /**
     * Returns true only when both data and token_info are present. A missing host list is only
     * logged and leaves that list unchanged. Any exception, including the IllegalArgumentException
     * thrown for missing data or token, is caught and returns false, so the timestamp stays old
     * and the next getter call retries.
     */
    suspend fun request(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val service = DopamService.create(Channel.value)
                val requestEntity = GetDnsRequestEntity()
                // entity is replaced here even when the checks below fail.
                entity = service.getDns(requestEntity)
                Logger.t("lib_foundation").d("newList ${entity?.data}")

                entity?.data?.let { data ->
                    data.token_info?.let { token ->
                        ticket = token.ticket_key
                        authorization = token.authorization
                    } ?: throw IllegalArgumentException("null entity token_info")

                    data.frontier_list?.let {
                        frontierList.reset(it)
                    } ?: Logger.t("lib_foundation").e("null entity frontier_list")

                    data.applog_list?.let {
                        logServerList.reset(it)
                    } ?: Logger.t("lib_foundation").e("null entity applog_list")

                    data.kcs_list?.let {
                        kcsServerList.reset(it)
                    } ?: Logger.t("lib_foundation").e("null entity kcs_list")

                    updatedTimestamp = System.currentTimeMillis()
                    return@withContext true
                } ?: throw IllegalArgumentException("null entity data")
            } catch (e: HttpException) {
                Logger.t("lib_foundation").e(e, "can not get frontier servers")
                return@withContext false
            } catch (e: Throwable) {
                Logger.t("lib_foundation").e(e, "can not get frontier servers")
                return@withContext false
            }
        }
    }

    suspend fun frontier(): String? {
        // Example: a non-empty list filled 30 minutes ago is expired (30 > 25), so a request runs
        // anyway; if that request fails, null is returned rather than a stale host.
        return if (frontierList.isEmpty() || isExpired()) {
            if (request() && frontierList.isNotEmpty()) {
                frontierList.any
            } else {
                null
            }
        } else {
            frontierList.any
        }
    }

    suspend fun logServer(): String? {
        return if (logServerList.isEmpty() || isExpired()) {
            if (request() && logServerList.isNotEmpty()) {
                logServerList.any
            } else {
                null
            }
        } else {
            logServerList.any
        }
    }

    suspend fun kcsServer(): String? {
        return if (kcsServerList.isEmpty() || isExpired()) {
            if (request() && kcsServerList.isNotEmpty()) {
                kcsServerList.any
            } else {
                null
            }
        } else {
            kcsServerList.any
        }
    }

    /**
     * Removal affects only the cached list; the next request restores the host if the server still
     * sends it.
     */
    fun reportFrontierError(url: String) {
        frontierList.remove(url)
        Logger.t("lib_foundation").w("Frontier错误: $url, 移除该服务器")
    }

    fun reportLogServerError(url: String) {
        logServerList.remove(url)
        Logger.t("lib_foundation").w("LogServer错误: $url, 移除该服务器")
    }

    fun reportKcsServerError(url: String) {
        kcsServerList.remove(url)
        Logger.t("lib_foundation").w("KcsServer错误: $url, 移除该服务器")
    }
}
