/*
 * Describes one ad placement by type, provider name and position, with metadata getters that
 * return fixed defaults when a key is missing.
 */
package com.elririx.lib.ad.models

import com.elririx.lib.foundation.models.MetadataModel

data class SourceModel(var type: String, var provider: String, var position: String, var metadata: MetadataModel) {
    val posId: String?
        get() = metadata.getString("pos_id")
    val weight: Float
        get() {
            // Any exception thrown while reading the weight yields 1, the same as a missing key.
            return try {
                metadata.getFloat("weight") ?: 1f
            } catch (err: Exception) {
                1f
            }
        }
    val style: String
        get() = metadata.getString("style") ?: "three"

    override fun toString(): String {
        return "$provider-$position($type)"
    }
}
