/*
 * Builds the parameter set for a Dopam stream request. Most fields are filled when the object is
 * constructed, from app metadata, connectivity, location, device IDs and Build. Only the three
 * leading fields must be supplied, and the ticket default is derived from the values already
 * bound.
 */
package com.elririx.lib.news.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.extension.sha1
import com.elririx.lib.foundation.utils.DopamServerList
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.lib.foundation.utils.SystemUtils

/**
 * Kotlin evaluates defaults left to right, so ticket sees the final timestamp, uuid and other
 * fields, including any the caller overrides. A null uuid or timestamp enters the joined string as
 * "null". Ticket is computed once, so reassigning timestamp later leaves it unchanged. Both time
 * fields are epoch seconds.
 */
data class DopamStreamRequestEntity (
    val min_behot_time: String,
    val content_category: String,
    val content_channel: String,
    val count: Int = 24,
    val appid: String = Foundation.appId,
    val app_channel: String = Channel.value ?: "",
    val ac: String = SystemUtils.connectivityStatusName(Foundation.context),
    val clientversion: String = MetadataUtils.appVersionName,
    val version_code: Int = MetadataUtils.appVersionCode,
    val loc_time: String = (System.currentTimeMillis() / 1000).toString(),
    val latitude: String? = Location.value.latitude.toString(),
    val longitude: String? = Location.value.longitude.toString(),
    val city: String? = Location.value.city,
    val uuid: String? = UniqueIds.get(UniqueIds.Id.UUID),
    val openudid: String? = UniqueIds.get(UniqueIds.Id.ANDROID_ID),
    val device_type: String = Build.MODEL,
    val os_api: Int = Build.VERSION.SDK_INT,
    val os_version: String = Build.VERSION.RELEASE,
    val source: String = MetadataUtils.majorProvider,
    val apps: String? = null,
    var personalize: String = if (Foundation.isRecommend) "1" else "0",
    var authorization: String? = DopamServerList.authorization,
    var timestamp: Long? = (System.currentTimeMillis() / 1000),
    // SHA-1 signature over the server ticket and the request's identifying fields
    var ticket: String? = "${DopamServerList.ticket}|${timestamp}|${uuid}|${appid}|${device_type}|${clientversion}|${content_channel}|${app_channel}|${count}".sha1
)
