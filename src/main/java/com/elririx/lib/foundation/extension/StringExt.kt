/*
 * Give lowercase hex MD5 and SHA-1 digests, and String.md5 hashes the string's UTF-8 bytes through
 * ByteArray.md5.
 */
package com.elririx.lib.foundation.extension

import java.security.MessageDigest

/**
 * 获取 md5
 */
val String.md5: String
    get() = toByteArray().md5

/**
 * 获取 md5
 */
val ByteArray.md5: String
    get() {
        val bytes = MessageDigest.getInstance("MD5").digest(this)
        // Each byte gives two hex digits, negative bytes included (-1 becomes "ff"), so an MD5
        // digest yields 32 characters.
        return bytes.joinToString("") { String.format("%02x", it) }
    }

/**
 * 获取 SHA1
 */
val String.sha1: String
    get() {
        val bytes = MessageDigest.getInstance("SHA-1").digest(toByteArray())
        return bytes.joinToString("") { String.format("%02x", it) }
    }
