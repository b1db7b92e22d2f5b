/*
 * Loads a splash ad through TTAdSdk and puts its view into a container supplied by the caller.
 * Load errors, timeouts, clicks, exposure and dismissals go to the given SplashListener. Errors
 * and dismissals are also posted to the EventBus. attachToSplashWindow sizes an AdSlot from the
 * screen and starts an asynchronous load. On success it installs an interaction listener and then
 * swaps the ad view into the container. Clicks and impressions also reach the inherited
 * advertising object, but only when the SDK supplies a non-null view.
 */
package com.elririx.lib.ad.pangolin

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.SplashSource
import com.elririx.lib.ad.models.SourceModel
import com.elririx.lib.foundation.utils.SystemUtils
import org.greenrobot.eventbus.EventBus

class PangolinSplashSource(ctx: Context, provider: Provider, model: SourceModel) : SplashSource(ctx, provider, model) {

    override fun attachToSplashWindow(activity: Activity, container: ViewGroup, splashListener: SplashListener, isFullScreen: Boolean) {
        val width = SystemUtils.screenSize.x
        // When not full screen, SystemUtils.dp2px(140) is taken off the screen height; for
        // example, if that returns 420, a 1920 px screen requests 1500 px.
        val height = if (isFullScreen) SystemUtils.screenSize.y else SystemUtils.screenSize.y - SystemUtils.dp2px(140)

        val adSlot = AdSlot.Builder()
                .setCodeId(model.posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build()

        // The trailing 3500 is passed as the timeout argument of loadSplashAd, and the SDK reports
        // its expiry through onTimeout.
        TTAdSdk.getAdManager().createAdNative(ctx).loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                // The listener gets a fallback text for a null message, but the EventBus event
                // uses message.toString(), which gives "null" in that case.
                val errMsg = message ?: "Unknown Error"
                splashListener.onError(this@PangolinSplashSource, errMsg)
                EventBus.getDefault().post(Source.ErrorEvent(this@PangolinSplashSource, message.toString()))
            }

            override fun onTimeout() {
                splashListener.onError(this@PangolinSplashSource, "onTimeout")
                EventBus.getDefault().post(Source.ErrorEvent(this@PangolinSplashSource, "onTimeout"))
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                // A null ad ends here without notifying the listener or the EventBus, and the
                // container is left as it was.
                if (ad == null) return

                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        splashListener.onClick(this@PangolinSplashSource)
                        // The listener hears every click, but advertising.onClick runs only when
                        // the SDK passes a view.
                        view?.let {
                            advertising.onClick(view)
                        }
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        splashListener.onExposure(this@PangolinSplashSource)
                        view?.let {
                            advertising.onImpression(view)
                        }
                    }

                    // Skip and time-over both end with onDismiss and differ only in the reason
                    // string posted with AdDismissed.
                    override fun onAdSkip() {
                        splashListener.onDismiss(this@PangolinSplashSource)
                        EventBus.getDefault().post(Advertising.AdDismissed(advertising, "skip"))
                    }

                    override fun onAdTimeOver() {
                        splashListener.onDismiss(this@PangolinSplashSource)
                        EventBus.getDefault().post(Advertising.AdDismissed(advertising, "time_over"))
                    }
                })

                // Clearing first leaves the ad view as the container's only child; the interaction
                // listener is already attached when the view is added.
                container.removeAllViews()
                container.addView(ad.splashView)
            }
        }, 3500)
    }

}
