/*
 * Wraps a throwable as a suspend block that ignores its coroutine scope and hands the error to the
 * option's completion listener.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.CoroutineScope

// Reports an init failure to the configured request listener
internal class KnewRemoteConfigInitTimeFailureClosure(
    private val params: Foundation.Params.KnewRemoteConfigOption,
    private val t: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When no listener is set, the failure is dropped silently.
        params.onRequestCompletedListener?.onError(t)
    }
}
