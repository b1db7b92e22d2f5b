/*
 * Converts a string to pinyin one character at a time and joins the results with no separator.
 */
package com.elririx.view.utils

import com.github.promeg.pinyinhelper.Pinyin

fun wordsToPinYin(key: String):String{
    val sb = StringBuilder()
    val chars = key.toCharArray()
    chars.forEach {
        sb.append(Pinyin.toPinyin(it))
    }
    return sb.toString()
}
