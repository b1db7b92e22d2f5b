/*
 * Declares a Retrofit service that requests remote config for a named rule and version, and Moshi
 * decodes the reply into ConfigsResponseEntity. Only the rule name, rule version and local value
 * must be passed. Every other query value defaults to app, location, channel, device and package
 * data read at each call, and extra_params appends further pairs.
 */
package com.elririx.lib.foundation.remote_config

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.MetadataUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ConfigService {

  companion object {

    private const val baseUrl = "http://config.example"

    fun create(): ConfigService {
      return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(Foundation.getDefaultHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
        .build()
        .create(ConfigService::class.java)
    }
  }

  @GET
  suspend fun getConfigs(
          @Url url: String,
          @Query("rule_name") ruleName: String,
          @Query("rule_version") ruleVersion: String,
          @Query("local") local: String,
          @Query("app_id") appId: String = Foundation.appId,
          @Query("province") province: String = Location.value.province,
          @Query("city") city: String = Location.value.city,
          @Query("district") district: String = Location.value.district,
          @Query("channel") channel: String = Channel.value,
          @Query("imei") imei: String = UniqueIds[UniqueIds.Id.IMEI],
          @Query("version") version: String = MetadataUtils.appVersionName,
          @Query("app_package_name") appPackageName: String = MetadataUtils.appPackageName,
          @Query("device") device: String = Build.MODEL,
          @Query("major_provider") majorProvider: String = MetadataUtils.majorProvider,
          @QueryMap extra_params: Map<String, String> = mapOf(),
  ): ConfigsResponseEntity
}
