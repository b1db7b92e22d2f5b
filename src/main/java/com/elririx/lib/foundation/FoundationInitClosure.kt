/*
 * Runs the Foundation setup steps in order inside a coroutine and logs their total duration in
 * milliseconds. Unique IDs load first. Location is configured with its params before locate is
 * called, and remote config is initialised last.
 */
package com.elririx.lib.foundation

import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.system.measureTimeMillis

internal class FoundationInitClosure : suspend (CoroutineScope) -> Unit {

    /**
     * measureTimeMillis is inline, so the suspend calls inside it are allowed, and its elapsed
     * time is handed to let for logging.
     */
    override suspend fun invoke(scope: CoroutineScope) = measureTimeMillis {
        //初始化独立唯一的ID
        UniqueIds.preload(Foundation.context)

        //定位初始化
        Location.preload(Foundation.params.locationParams)
        Location.locate(Foundation.context)

        //远程配置初始化
        KnewRemoteConfig.init(Foundation.params.remoteConfigParams)
    }.let {
        Logger.t("lib_foundation").d("Foundation.init.coroutineScope.time $it(ms)")
    }
}
