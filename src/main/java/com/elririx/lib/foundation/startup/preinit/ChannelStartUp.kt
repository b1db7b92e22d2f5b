/*
 * Startup task that runs on the main thread, which waits for it. runBlocking holds that thread
 * until the suspending Channel.preload() finishes, so the preload is complete before create
 * returns.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import com.elririx.lib.foundation.Channel
import com.rousetime.android_startup.AndroidStartup
import kotlinx.coroutines.runBlocking

internal class ChannelStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String {
        runBlocking {
            Channel.preload()
        }
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
