/*
 * Tries a GIS fix first, logging any failure and treating it as null, and passes the result to
 * Location.setAndSaveLocation. Only when that returns false does it locate by IP and store that
 * result instead.
 */
package com.elririx.lib.foundation

import android.content.Context
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope

// Locates by GIS first and falls back to locating by IP.
internal class LocationLocateGisThenIpClosure(private val ctx: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = System.currentTimeMillis()
        val gisLocation = kotlin.runCatching {
            Location.locateByGis(ctx)
        }.onFailure {
            Logger.t("lib_foundation").e(it, "can not locate by gis")
        }.getOrNull()
        Logger.t("lib_foundation").d("locate by gis: $gisLocation")
        // A true result returns here, which skips the IP lookup and the timing log.
        if (Location.setAndSaveLocation(gisLocation)) {
            return
        }
        val location = Location.locateByIp()
        Logger.t("lib_foundation").d("locate by ip: $location")
        Location.setAndSaveLocation(location)
        // The elapsed time covers both the GIS attempt and the IP lookup.
        val runningTime = System.currentTimeMillis() - start
        Logger.t("lib_foundation").d("locate.time: $runningTime(ms)")
    }
}
