/*
 * Starts the library's services in two blocking phases: preInit and init each build a
 * StartupManager with the shared config, register their tasks, start them and then await. Both
 * pass Foundation.context when building, so it must be set before either call, and the tasks read
 * their options from Foundation.params.
 */
package com.elririx.lib.foundation.startup

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.startup.init.LocationAndKcsStartUp
import com.elririx.lib.foundation.startup.init.TalkingDataStartUp
import com.elririx.lib.foundation.startup.init.UmengInitStartUp
import com.elririx.lib.foundation.startup.init.UniqueIdsStartUp
import com.elririx.lib.foundation.startup.preinit.AliStartUp
import com.elririx.lib.foundation.startup.preinit.ChannelStartUp
import com.elririx.lib.foundation.startup.preinit.KnewRemoteConfigPreInitStartUp
import com.elririx.lib.foundation.startup.preinit.LoggerStartUp
import com.elririx.lib.foundation.startup.preinit.ProtectDnsStartUp
import com.elririx.lib.foundation.startup.preinit.UmengPreInitStartUp
import com.rousetime.android_startup.StartupManager
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig

object Startup {

    /**
     * Shared by both phases: await blocks for at most 12000 ms (12 s) for tasks that ask the main
     * thread to wait, and DEBUG logging applies to both managers.
     */
    val config = StartupConfig.Builder()
        .setLoggerLevel(LoggerLevel.DEBUG)
        .setAwaitTimeout(12000)
        .build()

    /**
     * Returns only after await ends, so the caller does not continue until these tasks finish or
     * the timeout passes.
     */
    fun preInit() {
        StartupManager.Builder()
            .setConfig(config)
            .addStartup(LoggerStartUp())
            .addStartup(ChannelStartUp())
            .addStartup(KnewRemoteConfigPreInitStartUp())
            .addStartup(AliStartUp())
            .addStartup(ProtectDnsStartUp())
            .addStartup(UmengPreInitStartUp())
            .build(Foundation.context) //build manager
            .start() //start task
            .await()
    }

    fun init() {
        StartupManager.Builder()
            .setConfig(config)
            .addStartup(UmengInitStartUp()) // init Umeng
            .addStartup(TalkingDataStartUp()) // init TalkingData
            .addStartup(UniqueIdsStartUp()) // init UniqueIds
            .addStartup(LocationAndKcsStartUp())
            .build(Foundation.context)//build manager
            .start()//start task
            .await()
    }

}
