/*
 * Adapts one loaded express ad to the Advertising interface. Every text and image getter returns
 * null, and style() returns "ad_view", so the ad is shown only through view(), which returns the
 * view the SDK renders. The init block connects the SDK callbacks to the library: clicks go to
 * onClick, and render failures become error events for the owning source.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Source
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class PangolinFeedAdvertising(source: PangolinFeedAdvertisingSource, private val adData: TTNativeExpressAd) :
	Advertising(source) {
	/**
	 * Click callbacks without a view are dropped, since onClick needs one; the show is the
	 * ImpressionEvent that the list's onImpression posts.
	 */
	init {
		adData.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
			override fun onAdClicked(view: View?, type: Int) {
				if (view != null) onClick(view)
			}

			override fun onAdShow(view: View?, type: Int) {
			}

			// A render failure is reported with the same ErrorEvent type as a failed request, and
			// a null reason becomes the text "null".
			override fun onRenderFail(view: View?, reason: String?, code: Int) {
				Logger.t("lib_ad").d("Pangolin TTNativeExpressAd render failed! reason: $reason code: $code")
				EventBus.getDefault().post(Source.ErrorEvent(source, "$reason"))
			}

			override fun onRenderSuccess(view: View?, width: Float, height: Float) {
				Logger.t("lib_ad").d("Pangolin TTNativeExpressAd render success")
			}
		})
	}

	override fun brand(): String? {
		return null
	}

	override fun image(): String? {
		return null
	}

	override fun imageList(): List<String>? {
		return null
	}

	override fun style(): String {
		return "ad_view"
	}

	override fun text(): String? {
		return null
	}

	override fun title(): String? {
		return null
	}

	/**
	 * ctx is not used here; the view comes from the SDK ad object and can be null.
	 */
	override fun view(ctx: Context): View? {
		return adData.expressAdView
	}
}
