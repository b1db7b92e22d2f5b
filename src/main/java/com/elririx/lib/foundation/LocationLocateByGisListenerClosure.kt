/*
 * Turns a single Baidu LocationClient callback into the result of a suspended coroutine. The first
 * callback stops the client and resumes the continuation with an entity, or with a GisLocateError
 * if the result is missing or not effective. Later callbacks are only logged. Diagnostic messages
 * are logged as warnings.
 */
package com.elririx.lib.foundation

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationLocateByGisListenerClosure internal constructor(
    private val continuation: CancellableContinuation<Location.Entity>,
    private val client: LocationClient,
) : BDAbstractLocationListener() {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        // A continuation may be resumed only once, so a cancelled or already resumed one is left
        // alone.
        if (continuation.isActive) {
            client.stop()
            if (bdLocation != null && Location.isLocationResultEffective(bdLocation)) {
                val en = Location.Entity.from(bdLocation)
                continuation.resume(en)
            } else {
                // When bdLocation is null, both template values print as "null".
                val e =
                    Location.GisLocateError("${bdLocation?.locType} ${bdLocation?.locTypeDescription}")
                continuation.resumeWithException(e)
            }
        } else {
            Logger.t("lib_foundation").w("Already resumed?")
        }
    }

    override fun onLocDiagnosticMessage(
        locType: Int,
        diagnosticType: Int,
        diagnosticMessage: String?
    ) {
        super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        Logger.t("lib_foundation")
            .w("onLocDiagnosticMessage: $locType $diagnosticType $diagnosticMessage")
    }
}
