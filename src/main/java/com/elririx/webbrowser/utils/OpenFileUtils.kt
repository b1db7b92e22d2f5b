package com.elririx.webbrowser.utils

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.elririx.webbrowser.ApplicationLike
import java.io.File

/**
 * 用其他应用打开已下载的文件
 */
object OpenFileUtils {

    private const val AUTHORITY = "com.elririx.webbrowser.fileprovider"

    /**
     * 按扩展名取 MIME 类型，未知类型用 * / *；文件不存在时抛出 FileNotFoundException
     */
    fun openFileIntent(filePath: String): Intent {
        val file = File(filePath)
        if (!file.exists()) throw java.io.FileNotFoundException(filePath)
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val uri = FileProvider.getUriForFile(ApplicationLike.instance, AUTHORITY, file)
        return Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // NEW_TASK lets callers start the intent from a context that is not an activity.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
