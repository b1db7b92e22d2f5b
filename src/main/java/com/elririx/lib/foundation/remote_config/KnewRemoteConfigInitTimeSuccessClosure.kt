/*
 * Passes the constructor's isExpired flag to the Foundation option's request-completed listener
 * through onSuccess, matching the fetched closure, and does nothing when no listener is set.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitTimeSuccessClosure(
    private val option: Foundation.Params.KnewRemoteConfigOption,
    private val isExpired: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        option.onRequestCompletedListener?.onSuccess(isExpired)
    }
}
