/*
 * Calls onSuccess(false) on the option's request-completed listener, the not-expired counterpart
 * of the expired closure; nothing happens when the listener is null.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitTimeNotExpiredClosure(
    private val option: Foundation.Params.KnewRemoteConfigOption
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        option.onRequestCompletedListener?.onSuccess(false)
    }
}
