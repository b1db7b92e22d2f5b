/*
 * Startup task that preloads location and then locates, in that order, blocking the main thread
 * until both finish.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.rousetime.android_startup.AndroidStartup
import kotlinx.coroutines.runBlocking

class LocationStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {
        // runBlocking keeps create from returning before locate completes.
        runBlocking {
            Location.preload(Foundation.params.locationParams)
            Location.locate(Foundation.context)
        }
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = true
}
