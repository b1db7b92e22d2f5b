/*
 * Reads files from app assets and from the app's external storage area, and writes files to that
 * area. Read failures are logged and returned as null, while writes throw. Both external paths
 * come from getExternalFilesDir(null) and are computed once, on first use. They therefore need
 * Foundation.context to be set, and they stay null when external storage is unavailable.
 */
package com.elririx.lib.foundation

import android.content.Context
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

object Path {
    const val READ_BUFF_SIZE = 8192
    /**
     * This is the parent of the external files directory, so relative names resolve one level
     * above it.
     */
    val externalDataPath: String? by lazy { Foundation.context.getExternalFilesDir(null)?.parent }
    val externalFileDirs: String? by lazy { Foundation.context.getExternalFilesDir(null)?.absolutePath }

    fun readFileOnAsset(ctx: Context, fileName: String): ByteArray? {
        return kotlin.runCatching {
            ctx.assets.open(fileName).use { it.readBytes() }
        }.onFailure {
            Logger.t("lib_foundation").e(it, "read file failed")
        }.getOrNull()
    }

    fun readTextOnAsset(ctx: Context, fileName: String): String? {
        return kotlin.runCatching {
            InputStreamReader(ctx.assets.open(fileName)).use { it.readText() }
        }.onFailure {
            Logger.t("lib_foundation").e(it, "read text failed")
        }.getOrNull()
    }

    fun isDirExistsOnExternalDataPath(dir: String): Boolean {
        // A null externalDataPath makes File(parent, name) resolve dir on its own.
        return File(externalDataPath, dir).isDirectory
    }

    fun readFileOnExternalDataPath(fileName: String): ByteArray? {
        return runCatching {
            File(externalDataPath, fileName).readBytes()
        }.onFailure {
            Logger.t("lib_foundation").e(it, "read file failed")
        }.getOrNull()
    }

    fun readTextOnExternalDataPath(fileName: String): String? {
        val f = File(externalDataPath, fileName)
        // A missing file returns null without logging, and any other read error is logged before
        // returning null.
        if (f.exists().not()) return null
        return runCatching {
            f.readText()
        }.onFailure {
            Logger.t("lib_foundation").e(it, "read text failed")
        }.getOrNull()
    }

    /**
     * Unlike the reads, errors reach the caller here, and an existing file is overwritten.
     */
    @Throws(IOException::class)
    fun saveFileOnExternalDataPath(fileName: String, bytes: ByteArray) {
        File(externalDataPath, fileName).writeBytes(bytes)
    }

    fun readTextOnExternalStorageDirectory(fileName: String): String? {
        // This resolves against externalDataPath, the same as readTextOnExternalDataPath.
        val f = File(externalDataPath, fileName)
        if (f.exists().not()) return null
        return runCatching {
            f.readText()
        }.onFailure {
            Logger.t("lib_foundation").e(it, "read text failed")
        }.getOrNull()
    }
}
