/*
 * Holds a decoded config response: status, expiry flag, URL and its md5.
 */
package com.elririx.lib.foundation.remote_config

data class ConfigsResponseEntity(
        var status: Int,
        var is_expired: Boolean,
        var url: String,
        var md5: String
)
