/*
 * Decides whether a URL from a WebView is kept in the WebView or handled elsewhere. It returns
 * false to let the WebView load the URL and true when the URL is consumed. The checks run in
 * order: http, https, ftp and file URLs stay in the WebView, and URLs containing the download host
 * are swallowed. Other .apk URLs go back to the WebView, and the two listed schemes are blocked.
 * Anything else is opened with a browsable VIEW intent after wtai dial prefixes are rewritten to
 * tel:.
 */
package com.elririx.view.component.webwidget

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.orhanobut.logger.Logger

object ShouldOverrideUrlUtil {
    /**
     * 如果第三方处理了，返回true
     * 我们自己处理，则返回false
     */
    fun handleThirdApp(context: Context?, backUrl: String): Boolean {
        if (urlStartWithHttp(backUrl)) {
            return false
        }

        // The scheme check runs first, so this and the later checks only see URLs that are not
        // http, https, ftp or file.
        if (isApkUrlButNotDownLoad(backUrl)) {
            return true
        }
        if (isApkUrl(backUrl)) {
            return false
        }
        if (isShieldUrl(backUrl)) {
            return true
        }
        startActivity(context, transformationTel(backUrl))
        return true
    }

    //屏蔽部分url,不跳转到第三方app
    private fun isShieldUrl(url: String): Boolean {
        return url.contains("imgotv:") || url.contains("hntvmobile:")
    }

    fun isApkUrlButNotDownLoad(url: String): Boolean {
        if (url.contains("download.hitv.com")) {
            return true
        }
        return false
    }

    fun isApkUrl(url: String): Boolean {
        if (url.contains(".apk")) {
            return true
        }
        return false
    }

    private fun startActivity(context: Context?, url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // NEW_TASK is needed when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: Exception) {
            Logger.e("跳转第三方app出错(没有安装)--$url")
        }
    }

    fun urlStartWithHttp(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://")
    }

    private fun transformationTel(url: String): String {
        return url.replace("wtai://wp/mc;", "tel:")
    }
}
