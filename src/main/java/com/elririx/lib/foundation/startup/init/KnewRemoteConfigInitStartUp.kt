/*
 * Startup task that initializes KnewRemoteConfig on the main thread with the remote config params
 * from Foundation.params.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.rousetime.android_startup.AndroidStartup
import kotlinx.coroutines.runBlocking

class KnewRemoteConfigInitStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {
        //1.init KnewRemoteConfig
        runBlocking {
            KnewRemoteConfig.init(Foundation.params.remoteConfigParams)
        }
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = true
}
