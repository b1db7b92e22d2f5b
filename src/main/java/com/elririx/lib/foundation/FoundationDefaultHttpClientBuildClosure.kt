/*
 * Supplies the default OkHttpClient as a no-argument function object; each invoke delegates to
 * HttpClientFactory.build with the Foundation context.
 */
package com.elririx.lib.foundation

import com.elririx.lib.foundation.network.HttpClientFactory
import okhttp3.OkHttpClient

internal object FoundationDefaultHttpClientBuildClosure: () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return HttpClientFactory.build(Foundation.context)
    }
}
