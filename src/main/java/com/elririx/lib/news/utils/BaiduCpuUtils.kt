/*
 * Fills a provider's URL pattern with a keyword, app id and scid, and may append encrypted
 * device-identifier query parameters. Both makeBaiduCpuUrl and checkNeedAddParams go through
 * build, which prefers the IMEI parameter set and falls back to the OAID set. Each set is computed
 * once per process by a lazy holder whose constructor encrypts the identifiers, so its
 * availability and query string are fixed after first use.
 */
package com.elririx.lib.news.utils

import android.net.Uri
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.news.models.NewsProviderModel
import com.orhanobut.logger.Logger
import java.net.URLEncoder

object BaiduCpuUtils {
    /**
     * Lazy, so the identifiers are read and encrypted only on first access, and the results are
     * kept for the rest of the process.
     */
    private val imeiParams: ImeiParams by lazy { ImeiParams() }
    private val oaidParams: OaidParams by lazy { OaidParams() }

    /**
     * Null when the IMEI set is unavailable, which makes build fall through to the OAID set.
     */
    val imeiQueryString: String?
        get() = if (imeiParams.available) imeiParams.qs else null

    val oaidQueryString: String?
        get() = if (oaidParams.available) oaidParams.qs else null

    fun makeBaiduCpuUrl(
        model: NewsProviderModel?,
        keyword: String,
        scid: String?,
        notAddParams: Boolean
    ): String {
        // checkNotNull throws IllegalStateException if the model, its pattern or its app id is
        // null.
        var baiduCpuUrlPattern = checkNotNull(model?.baiduCpuUrlPattern)
        val baiduCpuAppId = checkNotNull(model?.baiduCpuAppId)
        // replace substitutes every occurrence, and the keyword is inserted as given, without URL
        // encoding.
        baiduCpuUrlPattern = baiduCpuUrlPattern.replace("{CID}", keyword)
        baiduCpuUrlPattern = baiduCpuUrlPattern.replace("{APPID}", baiduCpuAppId)
        // A null or empty scid blanks the placeholder, so "scid={SCID}" becomes "scid=".
        val url = if (scid.isNullOrEmpty()) {
            Logger.w("Missing baidu_scid?")
            baiduCpuUrlPattern.replace("{SCID}", "")
        } else {
            baiduCpuUrlPattern.replace("{SCID}", scid)
        }
        // When notAddParams is true, the filled pattern is returned without any identifier
        // parameters.
        val result = if (!notAddParams) build(url) else url
        Logger.t("lib_news").d("baidu cpu url: $result")
        return result
    }

    // IMEI parameters take precedence over OAID parameters
    private fun build(url: String): String {
        // Returns early, so the IMEI and OAID parameters are never appended together.
        imeiQueryString?.let {
            return url.appendQueryString(it)
        }
        oaidQueryString?.let {
            return url.appendQueryString(it)
        }
        return url
    }

    private fun String.appendQueryString(qs: String): String {
        // For example, "a?x=1" becomes "a?x=1&im=..." and "a" becomes "a?im=...".
        return if (this.contains("?")) {
            "$this&$qs"
        } else {
            "$this?$qs"
        }
    }

    /**
     * The Base64 output contains '+', '/', '=' and line breaks, and all of these must be escaped
     * to be used as query values.
     */
    private fun urlEncoder(source: String?): String? = URLEncoder.encode(source, "utf-8")

    private fun String.isBaiDuCpuUrl(): Boolean {
        // Only an exact host match counts, so subdomains return false.
        return Uri.parse(this).host == "cpu.baidu.com"
    }

    /**
     * Skips URLs that already carry either parameter set. This is a plain substring check, so the
     * text appearing anywhere in the URL counts.
     */
    fun checkNeedAddParams(url: String): String {
        if (url.isBaiDuCpuUrl()
            && !url.contains("oaid=")
            && !url.contains("im=")
        ) {
            return build(url)
        }
        return url
    }

    internal class OaidParams {
        private var encryptedOaidMd5: String? = null
        private var encryptedOaid: String? = null

        /**
         * If the OAID is null, both encrypted fields stay null, because encryptWithRsa returns
         * null on null input.
         */
        init {
            val oaid = UniqueIds.get(UniqueIds.Id.OAID)
            encryptedOaid = oaid.encryptWithRsa()
            encryptedOaidMd5 = oaid?.generateMd5().encryptWithRsa()
        }

        /**
         * This must stay below init. Initializers run in declaration order, so placed above init
         * it would always be false.
         */
        val available: Boolean = encryptedOaid != null

        val qs: String
            get() = "oaid=${urlEncoder(encryptedOaid)}&oaidMd5=${urlEncoder(encryptedOaidMd5)}"
    }

    internal class ImeiParams {

        private var encryptedImei: String? = null
        private var encryptedImeiMd5: String? = null
        private var encryptedAndroidId: String? = null

        init {
            // Without a device IMEI, all three fields stay null and available is false.
            if (UniqueIds.isDeviceImei) {
                val imei = UniqueIds.get(UniqueIds.Id.IMEI)
                encryptedImei = imei.encryptWithRsa()
                encryptedImeiMd5 = imei?.generateMd5().encryptWithRsa()
                encryptedAndroidId = UniqueIds.get(UniqueIds.Id.ANDROID_ID).encryptWithRsa()
            }
        }

        /**
         * The MD5 value is not required here, so qs may still contain an encoded null MD5 value.
         */
        val available: Boolean = encryptedImei != null && encryptedAndroidId != null

        val qs: String
            get() = "im=${urlEncoder(encryptedImei)}&imMd5=${urlEncoder(encryptedImeiMd5)}&aid=${
                urlEncoder(
                    encryptedAndroidId
                )
            }"
    }
}
