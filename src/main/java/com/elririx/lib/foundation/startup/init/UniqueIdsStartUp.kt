/*
 * Startup task that preloads UniqueIds from the app context, blocking the main thread through
 * runBlocking so create returns only after the preload completes.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.UniqueIds
import com.rousetime.android_startup.AndroidStartup

import kotlinx.coroutines.runBlocking

class UniqueIdsStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {
        runBlocking {
            UniqueIds.preload(Foundation.context)
        }
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = true
}
