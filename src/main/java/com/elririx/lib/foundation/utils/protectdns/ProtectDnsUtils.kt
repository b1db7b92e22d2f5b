/*
 * Builds protocol-plus-address URLs from a host list that OssUtils loads from its local cache and
 * fetches from a configured URL. Hosts of type "httpdns" are resolved through HttpDNSUtils, which
 * is only available when both credentials are configured. preInit loads and pre-resolves on an IO
 * coroutine, then calls download. getDnsUrl builds the list from the cache when it is empty and
 * returns its first entry; removeDnsUrl drops an entry so the next call moves on to the following
 * one.
 */
package com.elririx.lib.foundation.utils.protectdns

import com.elririx.lib.foundation.configkcs.GetDnsSettingsProvider
import com.orhanobut.logger.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ProtectDnsUtils {

    /**
     * Read once when the object is initialized; a null flag counts as enabled, since only false
     * disables getDnsUrl.
     */
    private val protect_get_dns_enable: Boolean? = GetDnsSettingsProvider.model?.enable
    private val ossUrl = GetDnsSettingsProvider.model?.oss_url
    private val accountId = GetDnsSettingsProvider.model?.http_dns_account_id
    private val secretKey = GetDnsSettingsProvider.model?.http_dns_secret_key
    private val dnsList = CopyOnWriteArrayList<String>()

    private val ossUtils: OssUtils by lazy {
        OssUtils()
    }

    /**
     * Null when either credential is null or empty; lazy computes this once.
     */
    private val httpDNSUtils: HttpDNSUtils? by lazy {
        if (accountId.isNullOrEmpty()) {
            Logger.t("lib_foundation").d("ProtectDnsUtils: httpDns accountId 未配置")
            return@lazy null
        }
        if (secretKey.isNullOrEmpty()) {
            Logger.t("lib_foundation").d("ProtectDnsUtils: httpDns secretKey 未配置")
            return@lazy  null
        }
        HttpDNSUtils(accountId = accountId, secretKey = secretKey)
    }

    // 预加载本地缓存dns
    fun preInit() {
        // Pre-resolving uses the cached hosts before the download starts.
        MainScope().launch(Dispatchers.IO) {
            loadLocalDnsHosts()
            getOssAsync()
        }
    }

    @Synchronized
    fun getDnsUrl(): String? {
        if (protect_get_dns_enable == false) {
            Logger.t("lib_foundation").d("ProtectDnsUtils: protect_get_dns_enable 未开启")
            return null
        }
        // Rebuilds the list only once it is empty, so a URL dropped by removeDnsUrl comes back
        // only after every other URL has been dropped, if its host is still cached.
        if (dnsList.isEmpty()) initDnsList()
        if (dnsList.isEmpty()) {
            Logger.t("lib_foundation").d("ProtectDnsUtils: dnsList.isNullOrEmpty")
            return null
        }
        return dnsList.first()
    }

    @Synchronized
    fun removeDnsUrl(url: String) {
        dnsList.remove(url)
    }

    private fun loadLocalDnsHosts() {
        ossUtils.loadLocal()
        // Visits the hosts in reverse order; only "httpdns" hosts are pre-resolved.
        ossUtils.cacheEntity?.entryHosts?.reversed()?.forEach { host ->
            if (host.host == null) return@forEach
            if (host.type == "httpdns") {
                preInitHttpDns(host.host)
            }
        }
    }

    // httpDNS 预解析
    private fun preInitHttpDns(host: String?) {
        val newHttpDNSUtils = httpDNSUtils ?: return
        if (host == null) return
        newHttpDNSUtils.preInit(host)
    }

    private suspend fun getOssAsync() {
        ossUrl?.let {
            ossUtils.download(it)
        }
    }

    private fun initDnsList() {
        dnsList.clear()
        ossUtils.cacheEntity?.entryHosts?.forEach { host ->
            if (host.protocol == null) return@forEach
            if (host.host == null) return@forEach
            var ip: String? = host.host
            if (host.type == "httpdns") {
                // Skips only this host when there are no credentials or no resolved IP.
                val newHttpDNSUtils = httpDNSUtils ?: return@forEach
                ip = newHttpDNSUtils.getIp(host.host!!) ?: return@forEach
                Logger.t("lib_foundation")
                    .d("ProtectDnsUtils: httpDNSUtils 解析:${host.host} 到 $ip")
            }
            dnsList.add("${host.protocol}://$ip")
        }
    }
}
