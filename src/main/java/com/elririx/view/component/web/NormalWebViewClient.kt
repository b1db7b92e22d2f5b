/*
 * Relays page navigation events from a WebView to an optional callback and logs each one under the
 * lib_views tag. URL-loading decisions come from the callback; without one, the WebView loads the
 * URL itself. SSL errors cancel the load.
 */
package com.elririx.view.component.web

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.orhanobut.logger.Logger

/**
 * 封装了基本功能，
 */
class NormalWebViewClient(
        val context: Context,
        private val normalWewViewClientCallBack: NormalWewViewClientCallBack? = null
) : WebViewClient() {

    /**
     * Variant that receives a request object; a null request reaches the callback as the text
     * null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.t("lib_views").d("NormalWebViewClient--shouldOverrideUrlLoading---" + request?.url)
        return when (normalWewViewClientCallBack) {
            null -> false
            else -> normalWewViewClientCallBack.shouldOverrideUrlLoading(request?.url.toString())
        }
    }

    /**
     * Older string-based variant; it applies the same rule as the other overload, deferring to the
     * callback or returning false.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.t("lib_views").d("NormalWebViewClient--shouldOverrideUrlLoading---$url")
        return when (normalWewViewClientCallBack) {
            null -> false
            else -> normalWewViewClientCallBack.shouldOverrideUrlLoading(url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.t("lib_views").d("NormalWebViewClient--onPageStarted---$url")
        normalWewViewClientCallBack?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        Logger.t("lib_views").d("NormalWebViewClient--onPageFinished---$url")
        normalWewViewClientCallBack?.onPageFinished(url)
    }

    /**
     * Forwards each history update; url may be null here.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        normalWewViewClientCallBack?.doUpdateVisitedHistory(url)
    }

    /**
     * Cancels every load that hits an SSL error instead of proceeding.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        handler.cancel()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    interface NormalWewViewClientCallBack{
        fun shouldOverrideUrlLoading(url: String):Boolean
        fun onPageStarted(url: String)
        fun onPageFinished(url: String)
        fun doUpdateVisitedHistory(url: String?)
    }
}
