/*
 * Loads a feedback URL on one host with a POST that carries device details instead of a plain GET.
 */
package com.elririx.view.injecter

import android.content.Context
import android.net.Uri
import android.os.Build
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.component.web.NormalWebViewUtil

object RabbitFeedBackUtil {
    val HOST = "support.qq.com"
    /**
     * Returns false without loading anything when the host differs, and true once the POST is
     * issued. The body holds Build.BRAND (held in model), the SDK level, the network status name
     * and the IMEI, joined as form-style key=value pairs.
     */
    fun addFeedBackParamsAndGo(normalWebViewUtil: NormalWebViewUtil, ctx: Context, url: String):Boolean{
        if (!isThisUrl(url)) return false
        val model = Build.BRAND
        val sdkVersion = Build.VERSION.SDK_INT
        val connectivityStatusName = SystemUtils.connectivityStatusName(ctx)
        val imei = UniqueIds.get(UniqueIds.Id.IMEI)
        val parameter = "clientInfo=$model&clientVersion=1.0&os=Android&osVersion=$sdkVersion&netType=$connectivityStatusName&imei=$imei"
        normalWebViewUtil.normalWebView.postUrl(url, parameter.toByteArray())
        return true
    }

    private fun isThisUrl(url: String?):Boolean{
        if(url == null) return false
        return Uri.parse(url).host == HOST
    }
}
