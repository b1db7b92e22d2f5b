/*
 * Builds the request body for the DNS lookup from the app's current state. Each property defaults
 * to a value read when the instance is created: the channel, location, app metadata, device build
 * details and stored identifiers. A new instance is therefore a snapshot of that moment.
 */
package com.elririx.lib.foundation.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.MetadataUtils

/**
 * loc_time uses integer division, so 1700000000987 ms becomes "1700000000". Latitude and longitude
 * are turned into strings with toString.
 */
data class GetDnsRequestEntity(
    var app_channel: String = Channel.value,
    var city: String? = Location.value.city,
    var latitude: String? = Location.value.latitude.toString(),
    var longitude: String? = Location.value.longitude.toString(),
    var appid: String = Foundation.appId,
    var clientversion: String = MetadataUtils.appVersionName,
    var device_type: String = Build.MODEL,
    // Seconds since the epoch
    var loc_time: String = (System.currentTimeMillis() / 1000L).toString(),
    var openudid: String? = UniqueIds.get(UniqueIds.Id.ANDROID_ID),
    var os_api: Int = Build.VERSION.SDK_INT,
    var os_version: String = Build.VERSION.RELEASE,
    var source: String = MetadataUtils.majorProvider,
    var uuid: String? = UniqueIds.get(UniqueIds.Id.UUID),
    var dns_version: String? = "1",
)
