/*
 * Exposes typed app details read from Foundation.metadata on every access. A missing key yields ""
 * or 0, while a value of another type fails the cast.
 */
package com.elririx.lib.foundation.utils

import com.elririx.lib.foundation.Foundation

object MetadataUtils {

    val appVersionName: String
        get() = (Foundation.metadata["app_version_name"] ?: "") as String

    val appVersionCode: Int
        get() = (Foundation.metadata["app_version_code"] ?: 0) as Int

    val majorProvider: String
        get() = (Foundation.metadata["major_provider"] ?: "") as String

    val appPackageName: String
        get() = (Foundation.metadata["app_package_name"] ?: "") as String

    val appName: String
        get() = (Foundation.metadata["app_name"] ?: "") as String
}
