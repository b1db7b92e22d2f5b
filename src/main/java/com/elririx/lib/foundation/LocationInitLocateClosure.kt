/*
 * Starts Location.locate(Foundation.context) on the IO dispatcher in the given scope and returns
 * that job for joining or cancelling.
 */
package com.elririx.lib.foundation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LocationInitLocateClosure : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
        Location.locate(Foundation.context)
    }
}
