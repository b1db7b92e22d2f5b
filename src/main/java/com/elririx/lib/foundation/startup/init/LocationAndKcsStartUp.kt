/*
 * Startup task that launches two independent main-scope coroutines and returns at once, so the
 * manager's await does not wait for location or remote config. The first coroutine runs
 * KnewRemoteConfig init right away when preload returns true, and only after a fresh locate when
 * it returns false. The second coroutine locates in the background when preload returns true, so a
 * locate happens in either case.
 */
package com.elririx.lib.foundation.startup.init

import android.content.Context

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.orhanobut.logger.Logger
import com.rousetime.android_startup.AndroidStartup

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LocationAndKcsStartUp : AndroidStartup<String>() {
    override fun create(context: Context): String {

        // Each coroutine calls preload itself, so preload runs twice per start.
        MainScope().launch {
            val cached = Location.preload(Foundation.params.locationParams)
            if(cached) {
                Logger.t("lib_foundation").d("no location precached, locate immediately")
                KnewRemoteConfig.init(Foundation.params.remoteConfigParams)
            } else {
                Location.locate(Foundation.context)
                KnewRemoteConfig.init(Foundation.params.remoteConfigParams)
            }
        }

        MainScope().launch {
            val cached = Location.preload(Foundation.params.locationParams)
            if (cached) {
                Logger.t("lib_foundation").d("cached location loaded, start locate at background")
                Location.locate(Foundation.context)
            }
        }
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = true
}
