/*
 * Keeps feed ads for one position in a first-in, first-out buffer. load asks the SDK for more
 * while the buffer is small and no request is pending. The listener appends the results and posts
 * LoadEvent or ErrorEvent, and consume removes the oldest ad and triggers a refill.
 */
package com.elririx.lib.ad.baidu

import android.content.Context
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.models.SourceModel
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class BaiduFeedAdvertisingSource(ctx: Context, provider: Provider, model: SourceModel) : Source(ctx, provider, model) {

    private val cachedAds: MutableList<NativeResponse> = ArrayList()
    /**
     * Set before a request and cleared in the load and both failure callbacks, so at most one
     * request runs at a time.
     */
    private var loading = false

    /**
     * The requested size is 360 by 250 in density-independent units, converted to pixels; at
     * density 3.0 this gives 1080 by 750.
     */
    private val requestParameters by lazy {
        val mDensity = ctx.resources.displayMetrics.density
        RequestParameters.Builder()
                .setWidth((360 * mDensity).toInt())
                .setHeight((250 * mDensity).toInt())
                .build()
    }

    private val eventListener = object : BaiduNativeManager.FeedAdListener {
        override fun onNativeLoad(ads: MutableList<NativeResponse>?) {
            loading = false
            if (null != ads)
                // A null list adds nothing, and the LoadEvent then reports a count of 0.
                cachedAds.addAll(ads)
            Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求到 ${ads?.size} 条广告")
            EventBus.getDefault().post(LoadEvent(this@BaiduFeedAdvertisingSource, ads?.size ?: 0))
        }

        override fun onLpClosed() {

        }

        override fun onVideoDownloadSuccess() {

        }

        override fun onVideoDownloadFailed() {

        }

        override fun onNoAd(code: Int, message: String?) {
            loading = false
            Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求失败! 原因: $message")
            EventBus.getDefault().post(ErrorEvent(this@BaiduFeedAdvertisingSource, message.toString()))
        }

        override fun onNativeFail(code: Int, message: String?) {
            loading = false
            Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求失败! 原因: $message")
            EventBus.getDefault().post(ErrorEvent(this@BaiduFeedAdvertisingSource, message.toString()))
        }
    }

    override fun load() {
        // Keeps refilling until the buffer exceeds loadMoreFactor. With a factor of 2, sizes 0 to
        // 2 start a load and size 3 returns early.
        if (cachedAds.size > provider.model.loadMoreFactor)
            return
        if (loading)
            return
        loading = true
        BaiduNativeManager(ctx, model.posId)
                .loadFeedAd(requestParameters, eventListener)
    }

    override fun consume(): Advertising? {
        // With an empty buffer the caller gets null and a request starts; the ad arrives later,
        // signalled by LoadEvent.
        if (cachedAds.isEmpty()) {
            Logger.t("lib_ad").d("广告位${model.position}@${provider.model.name}无已缓冲的广告")
            load()
            return null
        }
        Logger.t("lib_ad").d("从广告位${model.position}@${provider.model.name}获取广告,剩余缓冲广告数量:${cachedAds.size - 1}")
        // Takes the oldest buffered ad, then refills so the buffer stays ahead of demand.
        val advertising = BaiduFeedAdvertising(this, cachedAds.removeAt(0))
        load()
        return advertising
    }

    override fun clear() {
        cachedAds.clear()
    }

}
