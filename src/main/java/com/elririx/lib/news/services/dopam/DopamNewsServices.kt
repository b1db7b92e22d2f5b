/*
 * Declares a Retrofit service that POSTs a stream request body to a caller-supplied URL and
 * decodes the JSON reply with Moshi. The companion builds one shared proxy on the first create()
 * call, using the default HTTP client.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.utils.JsonUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * @suppress
 */
interface DopamNewsServices : DopamService {

    companion object {
        private const val baseUrl = "http://smartfeed.com.cn"

        /**
         * Kotlin's default lazy is synchronized, so the proxy is built once even under concurrent
         * first calls, and every create() returns that same object.
         */
        private val instance by lazy {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(Foundation.getDefaultHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(DopamNewsServices::class.java)
        }

        fun create(): DopamNewsServices {
            return instance
        }

    }

    @POST
    suspend fun stream(
        @Url url: String,
        @Body dopamStreamRequestEntity: DopamStreamRequestEntity,
    ): DopamStreamResponseEntity

}
