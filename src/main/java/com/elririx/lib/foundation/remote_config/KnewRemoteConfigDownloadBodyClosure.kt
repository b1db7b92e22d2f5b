package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.network.DownloadFileService
import okhttp3.ResponseBody

// Downloads the config file body from the given url.
internal class KnewRemoteConfigDownloadBodyClosure(private val url: String) : suspend () -> ResponseBody {
    override suspend fun invoke(): ResponseBody {
        // A new service is created on each call, so nothing is shared between downloads.
        return DownloadFileService.create()
            .download(url)
    }
}
