/*
 * Declares a Retrofit service that downloads a raw response body from any URL, using the shared
 * default HTTP client.
 */
package com.elririx.lib.foundation.network

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.utils.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

interface DownloadFileService {

  companion object {

    private const val baseUrl = "http://config.example"

    fun create(): DownloadFileService {
      return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(Foundation.getDefaultHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
        .build()
        .create(DownloadFileService::class.java)
    }
  }

  @GET
  suspend fun download(@Url url: String): ResponseBody

}
