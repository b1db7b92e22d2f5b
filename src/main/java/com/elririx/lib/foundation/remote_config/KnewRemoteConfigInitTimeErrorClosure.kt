/*
 * Forwards the stored throwable to the option's request-completed listener as an error, and the
 * call is skipped entirely when that listener is null.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitTimeErrorClosure(
    private val option: Foundation.Params.KnewRemoteConfigOption,
    private val throwable: Throwable
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        option.onRequestCompletedListener?.onError(throwable)
    }
}
