/*
 * Holds a batch of log records, each filled with app, device and identifier values by default,
 * with Moshi @Json annotations renaming some keys when serialized. Callers build the location
 * string with makeLocationParam and pass it to each record.
 */
package com.elririx.lib.foundation.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.MetadataUtils
import com.squareup.moshi.Json

data class LogListRequestEntity(
    var logs: List<LogRequestEntity>?
) {
    companion object {
        /**
         * A null location or null parts become empty text, so province "A" with a null city gives
         * "A|", and a null location gives "|".
         */
        fun makeLocationParam(location: Location.Entity?): String {
            return "${location?.province ?: ""}|${location?.city ?: ""}"
        }
    }

    /**
     * Defaults are evaluated on each construction, so timestamp records when that record was made;
     * only channel and location must be supplied.
     */
    data class LogRequestEntity(
        var channel: String,
        var location: String,
        var eventName: String? = null,
        var params: Map<String, Any>? = null,
        @Json(name = "appid")
        var appId: String = Foundation.appId,
        @Json(name = "clientversion")
        var clientVersion: String = MetadataUtils.appVersionName,
        var imei: String? = UniqueIds.get(UniqueIds.Id.IMEI),
        @Json(name = "openudid")
        var openUdid: String? = UniqueIds.get(UniqueIds.Id.ANDROID_ID),
        var source: String? = MetadataUtils.majorProvider,
        var device_type: String = Build.MODEL,
        @Json(name = "install_id")
        var uuid: String? = UniqueIds.get(UniqueIds.Id.UUID),
        var timestamp: Long = System.currentTimeMillis(),
        var osApi: Int = Build.VERSION.SDK_INT,
        var osVersion: String = Build.VERSION.RELEASE
    )
}
