/*
 * Bridges the umeng OAID callback to a suspended caller by resuming the given continuation with
 * the received value, which may be null.
 */
package com.elririx.lib.foundation

import com.orhanobut.logger.Logger
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UniqueIdsRequestOaidResumeClosure(
    private val coroutine: CancellableContinuation<String?>
) : OnGetOaidListener {
    override fun onGetOaid(s: String?) {
        // Once the continuation has resumed or been cancelled, later callbacks only log, because
        // resuming it a second time would throw.
        if (coroutine.isActive) {
            Logger.t("lib_foundation").d("Received OAID from umeng: $s")
            coroutine.resume(s)
        } else
            Logger.t("lib_foundation").w("Already resumed? by requestOaid")
    }
}
