/*
 * Turns on the SDK's device ID, app list, location and storage settings on construction, before
 * any source given this provider can load.
 */
package com.elririx.lib.ad.baidu

import android.content.Context
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.models.ProviderModel

class BaiduProvider(ctx: Context, model: ProviderModel) : Provider(ctx, model) {

    companion object {
        const val NAME = "baidu"
    }

    init {
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionAppList(true)
        MobadsPermissionSettings.setPermissionLocation(true)
        MobadsPermissionSettings.setPermissionStorage(true)
    }

}
