/*
 * Builds a Retrofit client for the IP-location endpoint and computes its sn signature. create
 * takes the base URL from the elririx.lib.server system property, falling back to the public map
 * host, and reuses the shared HTTP client and Moshi instance. Callers pass the same ak and a
 * secret key to Utils.makeRequestParams, then hand ak and the result to location. The signed path
 * and query must match what Retrofit sends.
 */
package com.elririx.lib.foundation.services.baidu

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.extension.md5
import com.elririx.lib.foundation.utils.JsonUtils
import java.net.URLEncoder
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/* --------------------------------------------------------------------------------
// Baidu IP location 서비스 API 인터페이스
-------------------------------------------------------------------------------- */
interface BaiduIpLocationService {

    companion object {

        fun create(): BaiduIpLocationService =
            Retrofit
                .Builder()
                .baseUrl(System.getProperty("elririx.lib.server") ?: "http://api.map.baidu.com/")
                .client(Foundation.getDefaultHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(BaiduIpLocationService::class.java)
    }

    /* --------------------------------------------------------------------------------
    // Baidu IP location 획득 요청
    // @param [ak] Access Key
    // @param [sn] MD5(url-encode(raw-path + "?" + query-string + sk))
    // @return [BaiduIpLocationResponseEntity] Baidu IP location 값
    -------------------------------------------------------------------------------- */
    @GET("location/ip")
    suspend fun location(
        @Query("ak") ak: String,
        @Query("sn") sn: String
    ): BaiduIpLocationResponseEntity

    object Utils {

        fun makeRequestParams(ak: String, sk: String): String {

            // linkedMapOf keeps insertion order, so the signed string lists parameters in send
            // order.
            val queryParams = linkedMapOf(
                "ak" to ak
            )
            val queryString = makeQueryString(queryParams)
            val rawPath = "/location/ip"

            // The secret is appended with no separator: ak abc and sk xyz give
            // /location/ip?ak=abcxyz, which is URL-encoded whole and then hashed by md5.
            val fullQueryString = rawPath + "?" + queryString + sk
            val original = URLEncoder.encode(fullQueryString, "UTF-8")

            return original.md5
        }

        private fun makeQueryString(params: Map<String, String>): String {

            val sb = StringBuffer()
            for (param in params) {
                // The ampersand goes only between pairs, never before the first.
                if (sb.isNotEmpty()) {
                    sb.append("&")
                }
                sb.append(param.key)
                sb.append("=")
                sb.append(URLEncoder.encode(param.value, "utf-8"))
            }
            return sb.toString()
        }
    }
}
