/*
 * Maps a provider config to its class by name: each of the two known names has a class, any other
 * name gives null and a warning, and AdHub.reload() then skips that provider.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.baidu.BaiduProvider
import com.elririx.lib.ad.models.ProviderModel
import com.elririx.lib.ad.pangolin.PangolinProvider
import com.orhanobut.logger.Logger

object AdProviderFactory {
    fun create(ctx: Context, model: ProviderModel): Provider? {
        return when(model.name) {
            "baidu" -> BaiduProvider(ctx, model)
            "pangolin" -> PangolinProvider(ctx, model)
            else -> null
        }.also {
            if (it == null) {
                Logger.t("lib_ad").w("Provider not found for name ${model.name}")
            }
        }
    }
}
