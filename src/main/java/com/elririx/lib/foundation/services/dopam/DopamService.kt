/*
 * Declares the Retrofit API for the DNS lookup and the log upload, and builds one cached client
 * for it. create picks a base URL once and reuses that instance afterward; the URL comes from a
 * system property, a protected DNS lookup or one of two fixed hosts. removeCacheBaseUrl discards
 * both the URL and the instance, so the next create chooses again.
 */
package com.elririx.lib.foundation.services.dopam

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.protectdns.ProtectDnsUtils
import com.orhanobut.logger.Logger
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DopamService {

    /**
     * Relative path, resolved against the base URL chosen in create.
     */
    @POST("get_dns")
    suspend fun getDns(
        @Body entity: GetDnsRequestEntity,
    ): GetDnsResponseEntity

    @POST
    suspend fun sendLogs(
        @Url url: String,
        @Body logList: LogListRequestEntity,
    ): ResponseBody

    companion object {

        // 生产服务器地址
        private const val PROD_SERVER_URL = "http://server.example"
        private const val DBG_SERVER_URL = "http://203.0.113.10:8083"

        /**
         * Records the URL the cached instance was built with, so removeCacheBaseUrl knows which
         * DNS URL to drop.
         */
        private var cacheBaseUrl: String = PROD_SERVER_URL
        private var cachedInstance: DopamService? = null

        private fun baseUrl(channel: String): String {
            // A local replacement of the Dopam servers, when set, takes the place of every host below
            System.getProperty("elririx.lib.server")?.let { return it }
            // A release channel takes this branch unless a "dbgsvr" directory exists on external
            // data storage. Any other channel, or that directory being present, selects the debug
            // host.
            return if (Channel.isRel(channel) && !Path.isDirExistsOnExternalDataPath("dbgsvr")) {
                val url = ProtectDnsUtils.getDnsUrl()
                if (url.isNullOrEmpty()) {
                    Logger.t("lib_foundation").d("Use dopam production server")
                    PROD_SERVER_URL
                } else {
                    Logger.t("lib_foundation").d("Use oss ulr: $url")
                    url
                }
            } else {
                Logger.t("lib_foundation").d("Use dopam debug server")
                DBG_SERVER_URL
            }
        }

        /**
         * Clears the cached instance, so the next create recomputes baseUrl.
         */
        fun removeCacheBaseUrl() {
            ProtectDnsUtils.removeDnsUrl(cacheBaseUrl)
            cacheBaseUrl = PROD_SERVER_URL
            cachedInstance = null
        }

        /**
         * The channel matters only on the first call, or on the first call after
         * removeCacheBaseUrl. Every other call returns the cached instance whatever the channel.
         */
        fun create(channel: String): DopamService {
            cachedInstance?.let {
                return it
            }

            cacheBaseUrl = baseUrl(channel)

            val service = Retrofit.Builder()
                .baseUrl(cacheBaseUrl)
                .client(Foundation.getDefaultHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(DopamService::class.java)
            cachedInstance = service
            return service
        }
    }
}
