/*
 * Builds OkHttp clients with a disk cache in the app cache directory, cookies kept in shared
 * preferences, and one timeout shared by connect, read and write. Full body logging is added only
 * when the app is debuggable.
 */
package com.elririx.lib.foundation.network

import android.content.Context
import android.content.pm.ApplicationInfo
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientFactory {

  /**
   * Bytes: 128 * 1024 * 1024 = 134,217,728.
   */
  private const val DEFAULT_CACHE_SIZE: Long = 128 * 1024 * 1024 // 128M
  /**
   * Seconds, applied to connect, read and write alike.
   */
  private const val DEFAULT_TIMEOUT: Long = 10L

  private fun getHttpLogInterceptor(): Interceptor {
    val interceptor = HttpLoggingInterceptor()
    interceptor.level = HttpLoggingInterceptor.Level.BODY
    return interceptor
  }

  /**
   * With the default retry of false, failed connections are not retried.
   */
  fun build(
      ctx: Context,
      cacheSize: Long = DEFAULT_CACHE_SIZE,
      timeout: Long = DEFAULT_TIMEOUT,
      retry: Boolean = false
  ): OkHttpClient {

    // Each call creates a new Cache over the same HttpCache directory.
    val cache = Cache(File(ctx.cacheDir, "HttpCache"), cacheSize)
    val jar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(ctx)
    )

    val client = OkHttpClient.Builder()
        .cookieJar(jar)
        .cache(cache)
        .apply {
          // The flags are a bitmask, so ANDing with FLAG_DEBUGGABLE is non-zero only for
          // debuggable builds.
          if ((ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            addInterceptor(getHttpLogInterceptor())
          }
        }
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .retryOnConnectionFailure(retry)
        .build()

    return client
  }
}
