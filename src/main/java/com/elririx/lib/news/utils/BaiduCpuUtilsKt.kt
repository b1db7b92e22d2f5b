/*
 * Helpers for the identifier parameters: RSA encryption with a fixed embedded public key and
 * Base64 output, and a lowercase hex MD5 digest. encryptWithRsa turns any failure, including null
 * input, into a logged error and a null result, which callers treat as unavailable.
 */
@file:JvmName("BaiduCpuUtilsKt")

package com.elririx.lib.news.utils

import android.util.Base64
import com.orhanobut.logger.Logger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

internal fun String?.encryptWithRsa(): String? {
    try {
        // A null receiver throws here and is caught below, giving null.
        val data = requireNotNull(this)
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(
            Base64.decode(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvz5XO+wDhxUaIDOtrp72fUeIfTYXUSkZXNbA0REQzFGXPFqeMvKEOacgixdfeb/1jWif6dE2pzX1kwMAaOCenIjP9MSw8ZRgR3bZmRq8IuiBPDLI68tFDE6jpA8WjTlcaSkBy06iPtPckAT3LQiPFQroz4Dsoxnrw1QFO82QyWoFfUhGZjj895BQSjfjJjZajOoEY6GBtcRmI30XlVUwMJT9JAqf8GjyvoOMDR3Tjp226UepBIF/NhJKMrW3M5a0SHWo6r+KiAuG6pSVCHPXdP6MaQ/6W2W62wxRqrf24hi407qyKOu4MiEAPbEP3UjdIV3AW1nADjUzg2nxSjRFKQIDAQAB", Base64.DEFAULT)
        )
        val publicKey = keyFactory.generatePublic(keySpec)
        // PKCS#1 padding limits input to the key size minus 11 bytes. Longer input throws and
        // yields null.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // DEFAULT flags wrap lines and add a trailing newline, which the URL encoding later
        // escapes.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    } catch (e: Throwable) {
        Logger.e(e, "Can not encrypt data with rsa")
    }
    return null
}

internal fun String.generateMd5(): String {
    return MessageDigest.getInstance("MD5")
        .digest(this.toByteArray(Charset.forName("UTF-8")))
        .joinToString("") {
            // Each byte becomes two hex digits, and negative bytes print unsigned (-1 gives "ff").
            // The 16-byte digest therefore yields 32 characters.
            String.format("%02x", it)
        }
}
