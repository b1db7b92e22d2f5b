/*
 * Startup task that calls KnewRemoteConfig.perInit with the given context on the main thread,
 * which waits for it, and then returns the simple class name.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.rousetime.android_startup.AndroidStartup

internal class KnewRemoteConfigPreInitStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String {
        KnewRemoteConfig.perInit(context)
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
