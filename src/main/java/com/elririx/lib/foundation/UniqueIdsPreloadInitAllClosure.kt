/*
 * Acts as a suspend function over a CoroutineScope: it starts the uuid, IMEI, Android id and OAID
 * init calls as async children of that scope, so they run concurrently, and measures them
 * together.
 */
package com.elririx.lib.foundation

import android.content.Context
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.system.measureTimeMillis

// Initializes all ids in parallel and logs how long it took.
internal class UniqueIdsPreloadInitAllClosure(private val ctx: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val millis = measureTimeMillis {
            // If any init call throws, awaitAll rethrows that failure, so the timing log below is
            // skipped.
            awaitAll(
                scope.async { UniqueIds.initUuid(ctx) },
                scope.async { UniqueIds.initImei(ctx) },
                scope.async { UniqueIds.initAndroidId(ctx) },
                scope.async { UniqueIds.initOaid(ctx) }
            )
        }
        Logger.t("lib_foundation").d("UniqueIds.time: $millis(ms)")
    }
}
