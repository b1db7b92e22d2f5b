/*
 * Moshi model of the IP-location JSON reply, with generated adapters matching JSON keys to
 * property names, snake_case ones included. Top-level fields default to null when absent.
 */
package com.elririx.lib.foundation.services.baidu

import com.squareup.moshi.JsonClass

/* --------------------------------------------------------------------------------
// Baidu IP location 응답값 구조체
-------------------------------------------------------------------------------- */
@JsonClass(generateAdapter = true)
data class BaiduIpLocationResponseEntity(
    var address: String? = null,
    var content: Content? = null,
    var status: Int? = null
) {

    @JsonClass(generateAdapter = true)
    data class Content(
        var address: String? = null,
        var address_detail: AddressDetail? = null,
        var point: Point? = null
    )

    /**
     * Missing leaf fields fall back to empty strings or zero rather than null.
     */
    @JsonClass(generateAdapter = true)
    data class AddressDetail(
        var city: String = "",
        var city_code: Int = 0,
        var district: String = "",
        var province: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class Point(
        var x: String = "",
        var y: String = ""
    )
}
