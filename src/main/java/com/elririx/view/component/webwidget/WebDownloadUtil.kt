/*
 * Queues a web page's apk link with the system DownloadManager, shows a toast and returns the
 * download id, which the caller can use to look up or remove that download.
 */
package com.elririx.view.component.webwidget

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import com.elririx.view.utils.ToastUtils

/**
 * 网页中的 apk 下载：交给系统下载器，下载到公共下载目录
 */
class WebDownloadUtil(private val context: Context) {

    fun downloadAPK(url: String): Long {
        // The guessed name serves as the notification title and as the file name in the public
        // Downloads folder, so two links with the same name target the same path.
        val fileName = URLUtil.guessFileName(url, null, "application/vnd.android.package-archive")
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = downloadManager.enqueue(request)
        ToastUtils.toast("开始下载 $fileName")
        return id
    }
}
