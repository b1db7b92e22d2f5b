/*
 * Caches three host lists (frontier, app log and kcs) plus a ticket and authorization, all taken
 * from one getDns call made through DopamService, and hands out the first host of each list. Each
 * getter returns its cached head while that list is non-empty and the shared timestamp is fresh.
 * Otherwise it calls request(), which refills whichever lists the response carries, and then reads
 * the list again. Callers report a failing host so it is dropped and the next host becomes the
 * head. All three lists share one timestamp, so a refresh triggered by any getter renews the
 * others too.
 */
package com.elririx.lib.foundation.utils

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.services.dopam.GetDnsRequestEntity
import com.elririx.lib.foundation.services.dopam.GetDnsResponseEntity
import com.elririx.lib.foundation.services.dopam.GetDnsResponseEntity.Data.ServerInfo
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Dopam服务器列表
 */

object DopamServerList {

    /**
     * 1500 × 1000 = 1,500,000 ms, which is 25 minutes.
     */
    private const val EXPIRATION_TIME = 1500 * 1000L   //注意，这个是毫秒

    /**
     * Stays zero until the first successful request, so isExpired() is true at start; a failed
     * request leaves the previous value.
     */
    private var updatedTimestamp: Long = 0L
    /**
     * Holds the latest getDns response even when it is then rejected for missing data or
     * token_info.
     */
    private var entity: GetDnsResponseEntity? = null

    private val frontierList = UrlList()
    private val logServerList = UrlList()
    private val kcsServerList = UrlList()

    /**
     * Stays null until a response with token_info arrives; a later failed request keeps the
     * earlier values.
     */
    var ticket: String? = null
        private set
    var authorization: String? = null
        private set

    /**
     * 判断已缓存的服务器列表是否已过期
     */
    private fun isExpired(): Boolean {
        // Example: if updated at 1,000,000 ms, the cache counts as expired once the clock passes
        // 2,500,000 ms.
        return System.currentTimeMillis() - updatedTimestamp > EXPIRATION_TIME
    }

    /**
     * 请求服务器列表
     *
     * 1. 将请求结果置到本地静态变量 frontierList、logServerList、kcsServerList 中，并更新最后更新时间戳
     */
    suspend fun request(): Boolean {
        // Runs the network call on the IO dispatcher; the value of the try/catch (true or false)
        // becomes the result.
        return withContext(Dispatchers.IO) {   //最后一个表达式会作为返回值
            try {
                val retrofit = DopamService.create(Channel.value)
                entity = retrofit.getDns(GetDnsRequestEntity())
                Logger.t("lib_foundation").d("newList ${entity?.data}")
                // Missing data or token_info throws into the catch below, so the lists and the
                // timestamp stay as they were and false is returned.
                if (entity?.data == null) {
                    throw IllegalArgumentException("null entity data")
                }
                if (entity!!.data!!.token_info != null) {
                    ticket = entity!!.data!!.token_info!!.ticket_key
                    authorization = entity!!.data!!.token_info!!.authorization
                } else {
                    throw IllegalArgumentException("null entity token_info")
                }

                // A missing list is only logged and keeps its old hosts, yet the timestamp below
                // is still renewed, so those hosts count as fresh again.
                val frontierServers = entity!!.data!!.frontier_list
                if (frontierServers != null) {
                    frontierList.reset(frontierServers)
                } else {
                    Logger.t("lib_foundation").e("null entity frontier_list")
                }

                
                val LogServers = entity!!.data!!.applog_list
                if (LogServers != null) {
                    logServerList.reset(LogServers)
                } else {
                    Logger.t("lib_foundation").e("null entity applog_list")
                }

                val KcsServers = entity!!.data!!.kcs_list
                if (KcsServers != null) {
                    kcsServerList.reset(KcsServers)
                } else {
                    Logger.t("lib_foundation").e("null entity kcs_list")
                }
 
                updatedTimestamp = System.currentTimeMillis()
                true
            } catch (error: HttpException) {
                Logger.t("lib_foundation").e(error, "can not get frontier servers")
                EventTracking.EventBuilder("get_dns_event")
                    .addParam("action", "onError")
                    .addParam("msg", "${error.message}")
                    .addParam("is_network_connected","${SystemUtils.isNetworkConnected(Foundation.context)}")
                    .addParam("connectivity_status_name", SystemUtils.connectivityStatusName(Foundation.context))
                    .send(Foundation.context, true)
                false
            } catch (error: Throwable) {
                Logger.t("lib_foundation").e(error, "can not get frontier servers")
                EventTracking.EventBuilder("get_dns_event")
                    .addParam("action", "onError")
                    .addParam("msg", "${error.message}")
                    .addParam("is_network_connected","${SystemUtils.isNetworkConnected(Foundation.context)}")
                    .addParam("connectivity_status_name", SystemUtils.connectivityStatusName(Foundation.context))
                    .send(Foundation.context, true)
                false
            }
        }
    }


    /**
     * 获取实时的Frontier服务器列表，如果获取不到则返回null
     *
     * 如果列表为空或者已经过期，则重新请求
     */
    suspend fun frontier(): String? {
        if (frontierList.isNotEmpty() && !isExpired()) {
            return frontierList.first
        }
        // If the refresh fails, this returns null even when expired hosts are still in the list.
        return if (request() && !frontierList.isEmpty()) {
            frontierList.first
        } else {
            null
        }
    }


    /**
     * 获取实时的日志服务器列表，如果获取不到则返回null
     *
     * 如果列表为空或者已经过期，则重新请求
     */
    suspend fun logServer(): String? {
        if (logServerList.isNotEmpty() && !isExpired()) {
            return logServerList.first
        }
        return if (request() && !logServerList.isEmpty()) {
            logServerList.first
        } else {
            null
        }
    }

    /**
     * Works like frontier(), but for the kcs list.
     */
    suspend fun kcsServer(): String? {
        if (kcsServerList.isNotEmpty() && !isExpired()) {
            return kcsServerList.first
        }
        return if (request() && !kcsServerList.isEmpty()) {
            kcsServerList.first
        } else {
            null
        }
    }


    /**
     * 处理域名服务器访问错误
     *
     * 1. 将失败的域名从列表中移除
     */
    fun reportFrontierError(url: String) {
        // Removes the first equal entry only, and does nothing for an unknown url; once the list
        // is empty, the next getter call triggers a request.
        frontierList.remove(url)
        Logger.t("lib_foundation").w("Frontier错误: $url, 移除该服务器")
    }



    /**
     * 处理日志服务器访问错误
     *
     * 1. 将失败的域名从列表中移除
     */
    fun reportLogServerError(url: String) {
        logServerList.remove(url)
        Logger.t("lib_foundation").w("LogServer错误: $url, 移除该服务器")
    }

    /**
     * Same handling as the other report methods, applied to the kcs list.
     */
    fun reportKcsServerError(url: String) {
        kcsServerList.remove(url)
        Logger.t("lib_foundation").w("KcsServer错误: $url, 移除该服务器")
    }



    /**
     * Each member locks this instance, so reset, remove and the reads never interleave on the
     * list.
     */
    data class UrlList(val urls: MutableList<String> = mutableListOf()) {
        @Synchronized
        fun remove(url: String) {
            urls.remove(url)
        }

        @Synchronized
        fun isEmpty(): Boolean {
            return urls.isEmpty()
        }

        @Synchronized
        fun isNotEmpty(): Boolean {
            return urls.isNotEmpty()
        }

        val size: Int
            get() = synchronized(this) { urls.size }

        /**
         * Throws NoSuchElementException on an empty list, which is why the getters check emptiness
         * first.
         */
        val first: String
            get() = synchronized(this) { urls.first() }

        @Synchronized
        fun reset(source: List<ServerInfo>) {
            urls.clear()
            // Hosts that are null or empty are skipped; duplicates are kept and the response order
            // is preserved, so the first listed server becomes the head.
            source.filter {
                !it.host.isNullOrEmpty()
            }.forEach {
                urls.add(element = it.host!!)
            }
        }

    }


}
