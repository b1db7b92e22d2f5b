/*
 * Gson-mapped response holding a single integer status field.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class StatusResponse {
    @SerializedName("status")
    val status = 0
}
