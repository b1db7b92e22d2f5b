/*
 * Resolves a host name to an IP through the Alibaba Cloud HttpDNS SDK, building the service lazily
 * from the shared Foundation context and the given account credentials. Calling preInit first
 * silences SDK logging, registers the host for pre-resolution and lets expired IPs be returned.
 * getIp turns any lookup exception into a logged null result.
 */
package com.elririx.lib.foundation.utils.protectdns

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.elririx.lib.foundation.Foundation
import com.orhanobut.logger.Logger

/**
 * 阿里云的dns域名解析
 */
class HttpDNSUtils(accountId: String, secretKey: String) {

    /**
     * Created on first access, so constructing this class does not touch the SDK until preInit or
     * getIp runs.
     */
    private val httpDns: HttpDnsService by lazy {
        HttpDns.getService( Foundation.context, accountId, secretKey)
    }

    /**
     * 提前加载域名以及构建httpDns对象
     */
    fun preInit(host: String) {
        //关闭阿里云httpDns 的log打印
        HttpDnsLog.enable(false)
        //设置需要预加载的域名
        httpDns.setPreResolveHosts(arrayListOf(host))
        //设置启用过期IP功能，启用时根据情况返回已过期的IP
        httpDns.setExpiredIPEnabled(true)
    }

    /**
     * 获取ip
     */
    fun getIp(host: String): String? {
        // Callers must handle null, which is what they get whenever the lookup throws.
        return runCatching {
            httpDns.getIpByHostAsync(host)
        }.onFailure {
            Logger.t("lib_foundation").d("httpDns解析域名失败 $host 失败")
        }.getOrNull()
    }

}
