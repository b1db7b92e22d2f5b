/*
 * Keeps a first-in, first-out cache of express ads for one placement and refills it from the SDK.
 * load() starts a request only when the cache holds no more than the provider's loadMoreFactor and
 * no request is already running. Each non-empty successful response renders the cache, posts a
 * LoadEvent and calls load() again, so requests chain until the cache passes the threshold.
 * consume() hands out the oldest ad wrapped as PangolinFeedAdvertising and then triggers a refill,
 * and each failed request posts an ErrorEvent.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.models.SourceModel
import com.elririx.lib.foundation.utils.SystemUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class PangolinFeedAdvertisingSource(ctx: Context, provider: Provider, model: SourceModel) :
	Source(ctx, provider, model) {
	private val displayMetrics = ctx.resources.displayMetrics
	private val adSlot by lazy {
		// screen width in dp, minus 12dp on each side
		val widthPixel = SystemUtils.screenSize.x
		val width = SystemUtils.px2dp(widthPixel) - 12 - 12
		AdSlot.Builder()
			.setCodeId(model.posId)
			.setSupportDeepLink(true)
			.setAdCount(1)
			.setExpressViewAcceptedSize(
				width.toFloat(),
				0f
			)
			.build()
	}
	/**
	 * Created on first need because the SDK initializes asynchronously; it stays null until
	 * PangolinProvider reports that initialization succeeded.
	 */
	private var adNative: TTAdNative? = null
	/**
	 * Prevents overlapping requests; both SDK callbacks reset it.
	 */
	private var loading = false
	private val cachedAds = ArrayList<TTNativeExpressAd>()

	private fun getOrCreateAdNative(): TTAdNative? {
		if (adNative == null) {
			if ((provider as PangolinProvider).initialized) adNative = TTAdSdk.getAdManager().createAdNative(ctx)
		}

		return adNative
	}

	override fun load() {
		// For example, with a factor of 3, cache sizes 0 to 3 start a request and size 4 stops, so
		// with one ad per response the cache fills to 4.
		if (cachedAds.size > provider.model.loadMoreFactor) return
		if (loading) return
		doLoad()
	}

	private fun doLoad() {
		// Before the SDK is initialized, this returns without setting loading, so a later load()
		// or consume() call tries again.
		val manager = getOrCreateAdNative() ?: return
		this.loading = true
		manager.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
			override fun onError(code: Int, msg: String?) {
				loading = false
				Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求失败! 原因: $code$msg")
				EventBus.getDefault().post(ErrorEvent(this@PangolinFeedAdvertisingSource, "code: $code reason: $msg"))
			}

			override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
				loading = false
				ads?.let { cachedAds.addAll(it) }
				cachedAds.forEach { it.render() }
				Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求到 ${ads?.size} 条广告")
				EventBus.getDefault().post(LoadEvent(this@PangolinFeedAdvertisingSource, ads?.size ?: 0))
				// Chains another request until the cache passes the threshold; an empty result
				// does not re-request, the next consume() will.
				if (!ads.isNullOrEmpty()) load()
			}
		})
	}

	override fun consume(): Advertising? {
		return when {
			cachedAds.isEmpty() -> {
				Logger.t("lib_ad").d("广告位${model.position}@${provider.model.name}无已缓冲的广告")
				load()
				null
			}
			else -> {
				Logger.t("lib_ad").d("从广告位${model.position}@${provider.model.name}获取广告,剩余缓冲广告数量:${cachedAds.size - 1}")
				// removeAt(0) takes the oldest cached ad, and the load() call that follows tops
				// the cache back up.
				val ad =
					PangolinFeedAdvertising(
						this@PangolinFeedAdvertisingSource,
						cachedAds.removeAt(0)
					)
				load()
				ad
			}
		}
	}

	override fun clear() {
		cachedAds.clear()
	}
}
