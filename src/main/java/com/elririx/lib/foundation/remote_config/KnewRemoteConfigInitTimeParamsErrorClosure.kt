/*
 * Delivers the stored throwable to the listener held in KnewRemoteConfig.Params rather than a
 * Foundation option; a null listener skips it.
 */
package com.elririx.lib.foundation.remote_config

import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitTimeParamsErrorClosure(
    private val params: KnewRemoteConfig.Params,
    private val throwable: Throwable
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        params.onRequestCompletedListener?.onError(throwable)
    }
}
