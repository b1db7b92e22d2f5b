/*
 * Reports success with an expired flag of true to the option's request-completed listener, and
 * does nothing when no listener is set.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import kotlinx.coroutines.CoroutineScope

internal class KnewRemoteConfigInitExpiredClosure(
    private val option: Foundation.Params.KnewRemoteConfigOption
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        option.onRequestCompletedListener?.onSuccess(true)
    }
}
