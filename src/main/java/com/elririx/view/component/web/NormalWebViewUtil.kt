/*
 * Wraps a web view for one Activity. Call init before anything else: it creates or reuses the view
 * and registers this object for its view and client events. Those events reach the overrides here,
 * which forward them to the optional host callback and also update this object's state: the stored
 * icon, the widget's progress and source text, and the fullscreen video helper. The lazily made
 * widget helper holds the web view inside its own layout, and that layout is what gets attached to
 * a host group.
 */
package com.elririx.view.component.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

import com.elririx.lib.news.UserAgentProvider
import com.elririx.view.R
import com.elririx.view.component.webwidget.NormalVideoImpl
import com.elririx.view.component.webwidget.WebDownloadUtil
import com.elririx.view.main.KnewView
import com.orhanobut.logger.Logger

/**
 * The Activity is used to build views, start the file chooser and read resources; both callbacks
 * are optional, and each forwarded event is skipped when its callback is null.
 */
class NormalWebViewUtil(
    private val activity: Activity,
    private val normalWewViewUtilsCallBack: NormalWewViewUtilsCallBack? = null,
    private val normalWewViewUtilsExtraCallBack: NormalWewViewUtilsExtraCallBack? = null
) : NormalWebView.NormalWewViewCallBack, NormalWebViewClient.NormalWewViewClientCallBack {
    /**
     * Holds the last icon passed to onReceivedIcon; it stays null until one arrives.
     */
    var webIcon: Bitmap? = null
    /**
     * Set only between onShowCustomView and onHideCustomView; each fullscreen request gets a new
     * helper.
     */
    private var mIVideo: NormalVideoImpl? = null
    /**
     * May be assigned before init to reuse an existing view; every method that uses it throws if
     * it was never assigned and init was never called.
     */
    lateinit var normalWebView: NormalWebView
    val metadataHash = HashMap<String, String>()
    /**
     * Lazy, so the widget layout is inflated on first use, for example when the view is attached,
     * progress changes or a page finishes.
     */
    val normalWebWidgetUtil: NormalWebWidgetUtil by lazy { NormalWebWidgetUtil(activity) }
    /**
     * Callers can read it, but only the custom view handlers below change it.
     */
    var fullscreen: Boolean = false
        get() = field
        private set(value) {
            field = value
        }

    fun init() {
        if (!this::normalWebView.isInitialized) {
            Logger.t("lib_views").d("没有指定normalWebView,创建一个")
            normalWebView = NormalWebView(activity)
        } else Logger.t("lib_views").d("指定了一个normalWebView")


        // Registration happens for both created and supplied views, so the events below always
        // come back to this object.
        normalWebView.normalWewViewCallBack = this
        normalWebView.setWebViewClient(NormalWebViewClient(activity, this))
    }

    fun addToViewGroupWithWebSource(viewGroup: ViewGroup) {
        normalWebView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The web view goes inside the helper's refresh layout, and the helper's root is added at
        // index 0, so it is drawn beneath the group's existing children.
        normalWebWidgetUtil.addWeb2WebSourceGroup(normalWebView)
        viewGroup.addView(
                normalWebWidgetUtil.rootLayout, 0,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        )
    }

   override fun onReceivedIcon(icon: Bitmap) {
        normalWewViewUtilsCallBack?.onReceivedIcon(icon)
        this.webIcon = icon
    }

   override fun onReceivedTitle(title: String) {
        normalWewViewUtilsCallBack?.onReceivedTitle(title)
    }

    override fun doUpdateVisitedHistory(url: String?) {
        normalWewViewUtilsCallBack?.doUpdateVisitedHistory(url)
    }

   override fun onProgressChanged(newProgress: Int) {
        normalWebWidgetUtil.webProgressNum = newProgress
        normalWewViewUtilsCallBack?.onProgressChanged(newProgress)
    }

    interface NormalWewViewUtilsCallBack {
        fun onReceivedIcon(icon: Bitmap)
        fun onReceivedTitle(title: String)
        fun doUpdateVisitedHistory(url: String?)
        fun onProgressChanged(newProgress: Int)
        fun onHideCustomView()
        fun shouldOverrideUrlLoading(url: String): Boolean
        fun onPageStarted(url: String)
        fun onPageFinished(url: String)
    }

    interface NormalWewViewUtilsExtraCallBack {
        fun onUrlDownload(url: String): Boolean
    }

    override fun onUrlDownload(url: String) {
        /**
         * 如果是外部未实现下载器,才会调用我们默认的下载器
         */

        normalWewViewUtilsExtraCallBack?.let {
            // A false return means the host did not handle the download, so the built-in APK
            // downloader runs; it also runs when no extra callback is set.
            if (!it.onUrlDownload(url))
                WebDownloadUtil(KnewView.application).downloadAPK(url)
        } ?: WebDownloadUtil(KnewView.application).downloadAPK(url)
    }


    override fun openFileChooseProcess() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // The pick arrives in the Activity, which must pass it to onActivityResult so the web view
        // receives the chosen file.
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), NormalWebView.FILE_CHOOSE_RESULT_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        normalWebView.onFileChooseResult(requestCode, resultCode, data)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        mIVideo = NormalVideoImpl(activity, normalWebView)
        mIVideo?.onShowCustomView(view, callback)
        fullscreen = true
    }

    override fun onHideCustomView() {
        mIVideo?.onHideCustomView()
        mIVideo = null
        // fullscreen is reset to false before the host callback, if any, is told.
        fullscreen = false
        normalWewViewUtilsCallBack?.onHideCustomView()
    }


   override fun onPageStarted(url: String) {
        normalWewViewUtilsCallBack?.onPageStarted(url)
    }

    override fun onPageFinished(url: String) {
        normalWebWidgetUtil.completeProgress()
        // The host part of the loaded URL is inserted into the string resource; a URL without a
        // host passes null.
        normalWebWidgetUtil.sourceText.set(activity.resources.getString(R.string.web_page_provided, Uri.parse(url).host))
        normalWewViewUtilsCallBack?.onPageFinished(url)
    }

    /**
     * Returns false when no host callback is set.
     */
    override fun shouldOverrideUrlLoading(url: String) =
            normalWewViewUtilsCallBack?.shouldOverrideUrlLoading(url) ?: false

    fun jsInterface(obj: Any, interfaceName: String) {
        normalWebView.addJavascriptInterface(obj, interfaceName)
    }

    fun callJs(js: String) {
        // Adds the javascript: prefix and ignores any result, because no result callback is given.
        normalWebView.evaluateJavascript("javascript:$js", null)
    }

    fun loadUrl(url: String) {
        // The user agent is picked for each URL before loading, so it applies to this request.
        setUserAgent(url)
        normalWebView.loadUrl(url)
    }

    fun reload() {
        normalWebView.reload()
    }

    /**
     * True only while a video helper exists and reports that it is fullscreen; a host can check
     * this before canGoBack and use videoGoBack to leave fullscreen first.
     */
    fun videoCanGoBack(): Boolean {
        mIVideo?.let {
            Log.e("asd", "it.isFullScreen--${it.isFullScreen}")
            when (it.isFullScreen) {
                true -> return true
                else -> return false
            }
        } ?: return false
    }

    fun canGoBack() = normalWebView.canGoBack()

    fun canGoForward() = normalWebView.canGoForward()

    fun videoGoBack() {
        mIVideo?.let {
            if (it.isFullScreen) it.onHideCustomView()
        }
    }

    fun goBack() {
        normalWebView.goBack()
    }

    fun goForward() {
        normalWebView.goForward()
    }

    fun clearHistory() {
        normalWebView.clearHistory()
    }

    fun onResume() {
        normalWebView.onResume()
    }

    fun onPause() {
        normalWebView.onPause()
    }

    fun onDestroy() {
        normalWebView.destroy()
    }

    fun getNowUrl() = normalWebView.url

    fun getNowTitle(): String? = normalWebView.title

    /**
     * The setter passes the value to the widget root. The default 0 equals View.VISIBLE.
     */
    var visibility: Int = 0
            set(visibility) {
                normalWebWidgetUtil.rootLayout.visibility = visibility
                field = visibility
            }

    private fun setUserAgent(url: String) {
        normalWebView.settings.userAgentString = UserAgentProvider.find(activity, url)
    }
}
