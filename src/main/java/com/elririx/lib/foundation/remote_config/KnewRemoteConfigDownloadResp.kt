/*
 * Fetches a url's body through DownloadFileService; KnewRemoteConfig.download wraps it in
 * retryIo(3) and skips null bodies.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.network.DownloadFileService
import okhttp3.ResponseBody

internal suspend fun downloadResponse(url: String): ResponseBody? {
    return DownloadFileService.create().download(url)
}
