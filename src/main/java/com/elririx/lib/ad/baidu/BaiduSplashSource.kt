/*
 * Shows a splash ad for one position: attachToSplashWindow builds an SDK SplashAd. Its callbacks
 * forward each outcome both to the caller's SplashListener and to EventBus, as events about this
 * source or its placeholder advertising.
 */
package com.elririx.lib.ad.baidu

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.SplashSource
import com.elririx.lib.ad.models.SourceModel
import org.greenrobot.eventbus.EventBus

class BaiduSplashSource(ctx: Context, provider: Provider, model: SourceModel) : SplashSource(ctx, provider, model) {

    override fun attachToSplashWindow(activity: Activity, container: ViewGroup, splashListener: SplashListener, isFullScreen: Boolean) {
        val splashAd = SplashAd(activity, model.posId, object : SplashInteractionListener() {
            override fun onADLoaded() {
                // A splash request yields a single ad, so the load count is fixed at 1.
                EventBus.getDefault().post(LoadEvent(this@BaiduSplashSource, 1))
            }

            override fun onLpClosed() {
                splashListener.onLpClosed(this@BaiduSplashSource)
                EventBus.getDefault().post(Advertising.LpClosed(advertising))
            }

            override fun onAdFailed(errMsg: String?) {
                // The listener gets a fallback text when the SDK gives no message.
                splashListener.onError(this@BaiduSplashSource, errMsg ?: "Unknown Error")
                EventBus.getDefault().post(ErrorEvent(this@BaiduSplashSource, errMsg.toString()))
            }

            override fun onAdDismissed() {
                splashListener.onDismiss(this@BaiduSplashSource)
                EventBus.getDefault().post(Advertising.AdDismissed(advertising, "unknown"))
            }

            override fun onAdPresent() {
                splashListener.onExposure(this@BaiduSplashSource)
                // Goes through the placeholder's onImpression, which posts ImpressionEvent; clicks
                // below reach ClickEvent the same way.
                advertising.onImpression(null)
            }

            override fun onAdClick() {
                splashListener.onClick(this@BaiduSplashSource)
                advertising.onClick(null)
            }
        })
        // The provider's appId is set before loadAndShow starts the request.
        splashAd.setAppSid(provider.model.appId)
        splashAd.loadAndShow(container)
        // The container is made visible only after the ad has been given it.
        container.visibility = View.VISIBLE
    }

}
