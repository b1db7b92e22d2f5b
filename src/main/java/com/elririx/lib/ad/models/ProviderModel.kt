/*
 * Wraps one provider's name and metadata, and reads the app id and batching settings from that
 * metadata, falling back to AdHub defaults when a value is missing.
 */
package com.elririx.lib.ad.models

import com.elririx.lib.ad.AdHub
import com.elririx.lib.foundation.models.MetadataModel

data class ProviderModel(var name: String, var metadata: MetadataModel) {
    val appId: String?
        get() = metadata.getString("app_id")
    val numPerRequest: Int
        get() = metadata.getInt("num_per_request") ?: AdHub.defaultNumPerRequest

    /**
     * Sources compare their cache size against this value to decide when to stop refilling.
     */
    val loadMoreFactor: Int
        get() = metadata.getInt("load_more_factor")?: AdHub.defaultLoadMoreFactor
}
