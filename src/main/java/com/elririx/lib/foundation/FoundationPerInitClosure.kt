/*
 * Pre-initialisation step that only runs Channel.preload, suspending until the channel has been
 * resolved and saved.
 */
package com.elririx.lib.foundation

import kotlinx.coroutines.CoroutineScope

internal class FoundationPerInitClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Channel.preload()
    }
}
