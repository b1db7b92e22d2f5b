/*
 * Holds the reply to the DNS request. Every field defaults to null or zero, so absent values stay
 * empty.
 */
package com.elririx.lib.foundation.services.dopam

data class GetDnsResponseEntity(
    var data: Data? = null,
    var error: Any? = null,
    var uid: Any? = null,
    var utime: Double = 0.0,
    var seq: Int = 0,
) {

    data class Data(
        var token_info: TokenInfo? = null,
        var frontier_list: List<ServerInfo>? = null,
        var applog_list: List<ServerInfo>? = null,
        var kcs_list: List<ServerInfo>? = null,
    ) {
        data class TokenInfo(
            var ticket_key: String? = null,
            var authorization: String? = null,
        )

        /**
         * One entry in any of the three host lists: a type label and a host, both nullable.
         */
        data class ServerInfo(
            var type: String? = null,
            var host: String? = null,
        )
    }
}
