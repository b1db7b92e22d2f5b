package com.elririx.lib.foundation

import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] up to [times] times until it returns; null when every try failed.
 */
suspend fun <T> retryIo(times: Int, block: suspend () -> T): T? {
    repeat(times) { attempt ->
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.t("lib_foundation").w("try ${attempt + 1}/$times failed: $e")
            if (attempt < times - 1) delay(RETRY_DELAY_MS)
        }
    }
    return null
}

private const val RETRY_DELAY_MS = 200L
