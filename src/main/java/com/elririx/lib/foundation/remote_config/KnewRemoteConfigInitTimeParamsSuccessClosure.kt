/*
 * Hands the constructor's isExpired flag to the KnewRemoteConfig.Params listener via onSuccess;
 * the scope receiver goes unused and a null listener skips the call.
 */
package com.elririx.lib.foundation.remote_config

import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitTimeParamsSuccessClosure(
    private val params: KnewRemoteConfig.Params,
    private val isExpired: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        params.onRequestCompletedListener?.onSuccess(isExpired)
    }
}
