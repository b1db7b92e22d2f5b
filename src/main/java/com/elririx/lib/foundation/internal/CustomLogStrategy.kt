/*
 * Send Logger output to Android's log, and put a random digit from 0 to 9 before each tag that
 * differs from the previous call's digit.
 */
package com.elririx.lib.foundation.internal

import android.util.Log
import com.orhanobut.logger.LogStrategy

class CustomLogStrategy : LogStrategy {
    private var last = 0

    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, "${getRandomKey()}$tag", message)
    }

    private fun getRandomKey(): String {
        val key = (Math.random() * 10).toInt()
        if (key == last) {
            // For example, if last is 3 and the roll is 3, the digit becomes 4, and a repeated 9
            // wraps to 0.
            last = (key + 1) % 10
        } else {
            last = key
        }
        return last.toString()
    }
}
