/*
 * Builds a Source for one config entry in two steps: the entry's type picks the feed or splash
 * builder, then the provider's name picks the class. An unknown type or provider name gives null
 * with a warning, and AdHub.reload() then drops the entry.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.baidu.BaiduFeedAdvertisingSource
import com.elririx.lib.ad.baidu.BaiduSplashSource
import com.elririx.lib.ad.models.SourceModel
import com.elririx.lib.ad.pangolin.PangolinFeedAdvertisingSource
import com.elririx.lib.ad.pangolin.PangolinSplashSource
import com.orhanobut.logger.Logger

object AdSourceFactory {
    /**
     * A null from a builder also sets off this warning, so an unknown provider name logs twice,
     * and the second line names only the type.
     */
    fun create(ctx: Context, provider: Provider, model: SourceModel): Source? =
        when(model.type) {
            "feed" -> createFeedSource(ctx, provider, model)
            "splash" -> createSplashSource(ctx, provider, model)
            else -> null
        }.also {
            if (it == null) Logger.t("lib_ad").w("Source not found with type ${model.type}")
        }

    /**
     * Chooses by provider.model.name, using the same names that AdProviderFactory accepts.
     */
    private fun createFeedSource(ctx: Context, provider: Provider, model: SourceModel): Source? =
        when (provider.model.name) {
            "baidu" -> BaiduFeedAdvertisingSource(ctx, provider, model)
            "pangolin" -> PangolinFeedAdvertisingSource(ctx, provider, model)
            else -> null
        }.also {
            if (it == null) {
                Logger.t("lib_ad").w("Source not found with type ${model.type} of provider ${provider.model.name}")
            }
        }

    private fun createSplashSource(ctx: Context, provider: Provider, model: SourceModel): Source? =
        when (provider.model.name) {
            "baidu" -> BaiduSplashSource(ctx, provider, model)
            "pangolin" -> PangolinSplashSource(ctx, provider, model)
            else -> null
        }.also {
            if (it == null) {
                Logger.t("lib_ad").w("Source not found with type ${model.type} of provider ${provider.model.name}")
            }
        }
}
