/*
 * Base for WebView script injectors. The constructor registers the subclass instance as a
 * JavaScript bridge under a given name. Page calls to onJsEvent go to the subclass onEvent, and
 * callJs and isThisUrl go through to the shared NormalWebViewUtil.
 */
package com.elririx.view.injecter

import android.net.Uri
import android.webkit.JavascriptInterface
import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger

abstract class BaseJavaScriptInject(private val normalWebViewUtil: NormalWebViewUtil, jsListenerName: String) {

    private val HOST:String = ""

    open fun getHOST():String {
        return HOST
    }

    init {
        // Runs in the base constructor, before subclass fields are set.
        this.normalWebViewUtil.jsInterface(this, jsListenerName)
    }

    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        try {
            this.onEvent(eventData)
        } catch (e: Throwable) {
            Logger.e(e, "Bad eventData from Js side")
        }
    }

    abstract fun onEvent(eventData: String)

    fun callJs(javascript: String) {
        this.normalWebViewUtil.callJs(javascript)
    }

    /**
     * Null gives false. Hosts must match exactly, so a subdomain of the returned host does not
     * match.
     */
    fun isThisUrl(url: String?):Boolean{
        if(url == null) return false
        return Uri.parse(url).host == getHOST()
    }
}
