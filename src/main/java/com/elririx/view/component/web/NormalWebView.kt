/*
 * Configures a web view with JavaScript, storage, caching and geolocation enabled, and routes page
 * events to an optional host callback. The init block applies the settings, installs a
 * WebChromeClient and adds a download listener; titles, icons, progress, full-screen views and
 * download URLs go to normalWewViewCallBack when it is set. File selection spans two calls.
 * onShowFileChooser stores the page's callback and asks the host to open a chooser. The host must
 * later pass the activity result to onFileChooseResult, which answers the page and clears the
 * stored callback.
 */
package com.elririx.view.component.web

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.elririx.view.utils.ToastUtils

/**
 * 封装了基本功能，下载、alert、icon等
 */
open class NormalWebView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
) : LollipopFixedWebView(ctx, attrs, defStyleAttr) {

    /**
     * Optional; forwarded events are dropped while it is null.
     */
    var normalWewViewCallBack: NormalWewViewCallBack? = null

    interface NormalWewViewCallBack{
        fun openFileChooseProcess()
        fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)
        fun onHideCustomView()
        fun onReceivedTitle(title: String)
        fun onProgressChanged(newProgress: Int)
        fun onReceivedIcon(icon: Bitmap)
        fun onUrlDownload(url: String)
    }

    companion object {

        /**
         * Request code the host should use when starting the chooser; onFileChooseResult ignores
         * results that carry any other code.
         */
        const val FILE_CHOOSE_RESULT_CODE = 159
    }

    init {
        initWebViewSettings()
        initWebChromeClient()
        // Only the URL is forwarded; user agent, content disposition, mime type and length are
        // dropped. Without a callback, downloads are ignored.
        setDownloadListener{ url, _, _, _, _ ->
            normalWewViewCallBack?.onUrlDownload(url)
        }
    }

    private fun initWebChromeClient() {
        webChromeClient = createWebChromeClient()
    }

    private fun initWebViewSettings() {
        val setting = settings
        // Hardware layers on API 19 and later and software layers below; from API 21, mixed
        // content is allowed in compatibility mode.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //注意这点，https里加载http资源
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= 19) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < 19) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        setting.javaScriptEnabled = true //是否需要处理js代码
        setting.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        setting.allowFileAccess = true
        // Overwritten by the version-dependent layoutAlgorithm assignment at the end of this
        // method, which is the value that takes effect.
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //支持内容重新布局
        setting.setSupportZoom(false) //不支持缩放
        setting.builtInZoomControls = false
        setting.useWideViewPort = false //是否使用wideviewport
        setting.setSupportMultipleWindows(false) // 多窗口
        setting.setAppCacheEnabled(true)
        setting.databaseEnabled = true
        setting.domStorageEnabled = true
        setting.setGeolocationEnabled(true)
        // Places no size limit on the application cache.
        setting.setAppCacheMaxSize(Long.MAX_VALUE)

        setting.loadsImagesAutomatically = true
        setting.blockNetworkImage = false
        setting.pluginState = WebSettings.PluginState.ON_DEMAND //设置为“ON_DEMAND”模式
        setting.cacheMode = WebSettings.LOAD_DEFAULT

        // Media does not autoplay without a user gesture.
        setting.mediaPlaybackRequiresUserGesture = true
        if (Build.VERSION.SDK_INT >= 19) {
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?,
                                   result: JsResult?): Boolean {
                // Shows the message as a toast and confirms at once, so the page's script resumes
                // without a dialog; returning true suppresses the default alert.
                ToastUtils.toast(message)
                result?.confirm()
                return true
            }

            override fun onReceivedIcon(webView: WebView, icon: Bitmap) {
                super.onReceivedIcon(webView, icon)
                normalWewViewCallBack?.onReceivedIcon(icon)
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                normalWewViewCallBack?.onReceivedTitle(title)
            }

            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                normalWewViewCallBack?.onProgressChanged(progress)
            }

            /**
             * Asks the user through a dialog. The third argument, false, means the decision is not
             * retained, so the page must ask again. Dismissing the dialog counts as a denial.
             */
            override fun onGeolocationPermissionsShowPrompt(origin: String?,
                                                            callback: GeolocationPermissions.Callback?) {
                //询问用户后回调告诉网页是否获得权限。
                AlertDialog.Builder(context)
                    .setMessage("$origin 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                    .setOnCancelListener { callback?.invoke(origin, false, false) }
                    .show()
            }

            /**
             * 5.0
             */
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams): Boolean {
                // Returning true obliges this view to answer filePathCallback later through
                // onFileChooseResult.
                uploadFiles = filePathCallback
                normalWewViewCallBack?.openFileChooseProcess()
                return true
            }

            /**
             * requestedOrientation is dropped; both overloads reach the same host method.
             */
            override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
                normalWewViewCallBack?.onShowCustomView(view, callback)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                normalWewViewCallBack?.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                normalWewViewCallBack?.onHideCustomView()
            }
        }
    }

    /**
     * 文件选择回调
     */
    private var uploadFile: ValueCallback<Uri>? = null
    private var uploadFiles: ValueCallback<Array<Uri>>? = null

    /**
     * Example: code 159 with RESULT_OK and a data Uri delivers a one-element array, and code 159
     * with RESULT_CANCELED delivers null. Any other outcome, such as RESULT_OK without data,
     * leaves the stored callbacks untouched.
     */
    fun onFileChooseResult(requestCode: Int, resultCode: Int, data:Intent?) {
        if (requestCode == FILE_CHOOSE_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            uploadFile?.onReceiveValue(data.data)
            uploadFile = null

            uploadFiles?.onReceiveValue(arrayOf(data.data!!))
            uploadFiles = null
        }
        if (requestCode == FILE_CHOOSE_RESULT_CODE && resultCode == Activity.RESULT_CANCELED) {
            uploadFile?.onReceiveValue(null)
            uploadFile = null

            uploadFiles?.onReceiveValue(null)
            uploadFiles = null
        }
    }
}
