/*
 * Downloads a JSON list of entry hosts and parses it into cacheEntity. The raw bytes are written
 * to external data storage only when parsing succeeds, and loadLocal reads that saved file back
 * later. Both paths go through parseEntity, so cacheEntity holds whichever source parsed last.
 * Download, parse and read failures are logged and swallowed rather than thrown.
 */
package com.elririx.lib.foundation.utils.protectdns

import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.retryIo
import com.elririx.lib.foundation.network.DownloadFileService
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import com.squareup.moshi.Json
import okhttp3.ResponseBody

class OssUtils() {

    /**
     * Matches JSON with an "entry_hosts" array of objects carrying type, host and protocol.
     */
    data class ApiServiceUrlEntity(
        @field:Json(name = "entry_hosts")
        var entryHosts: List<ResultEntity>? = ArrayList()
    ) {

        companion object {

            const val TYPE_HTTP_DNS = "httpdns"
            const val TYPE_DIRECT = "direct"
        }

        /**
         *
         *  type:  "httpdns",
         */
        data class ResultEntity(
            var type: String? = null,
            var host: String? = null,
            var protocol: String? = null
        )
    }

    /**
     * Stays null until a parse succeeds; a parse that throws leaves the previous value in place.
     */
    var cacheEntity: ApiServiceUrlEntity? = null

    suspend fun download(url: String) {
        // The call is wrapped in retryIo with 3; a null result means nothing is parsed or saved.
        val responseBody = retryIo(3) {
            DownloadFileService.create().download(url)
        }
        responseBody?.apply {
            saveResponseBody(this)
        }
    }

    private fun saveResponseBody(resp: ResponseBody) {
        runCatching {
            val bytes = resp.bytes()
            // Parsing before saving keeps an unparsable download from overwriting the last good
            // local file.
            val isFlag = parseEntity(String(bytes))
            if (isFlag) {
                //需要保存下载到本地
                Path.saveFileOnExternalDataPath(getDnsUrlsFileName, bytes)
            }
        }.onFailure {
            Logger.t("lib_foundation").e(it, "ProtectDnsUtils: 加载oss的下载内容 失败")
        }
    }

    private fun parseEntity(data: String): Boolean {
        return runCatching {
            cacheEntity = JsonUtils.parse(data, ApiServiceUrlEntity::class.java)
            true
        }.onFailure {
            Logger.t("lib_foundation").e(it, "ProtectDnsUtils: 加载oss的json的entity 失败")
        }.getOrElse { false }
    }

    /**
     * 加载本地
     */
    fun loadLocal() {
        val textContent = Path.readTextOnExternalDataPath(getDnsUrlsFileName)
        // A missing file, such as before any successful download, leaves cacheEntity unchanged.
        if (textContent == null) {
            Logger.t("lib_foundation").d("ProtectDnsUtils: 加载oss的$getDnsUrlsFileName 失败")
            return
        }
        parseEntity(textContent)
    }

    companion object {
        private const val getDnsUrlsFileName = "get_dns_urls.json"
    }
}
