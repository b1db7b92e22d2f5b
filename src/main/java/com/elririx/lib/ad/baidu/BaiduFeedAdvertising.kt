/*
 * Wraps one SDK NativeResponse as an Advertising: the getters read the response directly, and the
 * style comes from the owning source's model. Display and click first post the base EventBus
 * events, then register the view with the SDK or forward the click to it. An exposure failure
 * reported by the SDK goes to EventTracking.
 */
package com.elririx.lib.ad.baidu

import android.content.Context
import android.view.View
import com.baidu.mobads.sdk.api.NativeResponse
import com.elririx.lib.ad.AD_EVENT
import com.elririx.lib.ad.Advertising
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.EventTracking
import java.util.Locale

class BaiduFeedAdvertising(source: BaiduFeedAdvertisingSource, private val model: NativeResponse) : Advertising(source) {

    override fun title(): String? = model.title

    override fun text(): String? = model.desc

    override fun image(): String? = model.imageUrl

    override fun imageList(): List<String>? = model.multiPicUrls

    override fun brand(): String? = model.brandName

    /**
     * Null when the SDK's webView is absent or is not a View.
     */
    override fun view(ctx: Context): View? = model.webView as? View

    override fun style(): String = source.model.style

    override fun onClick(view: View?) {
        super.onClick(view)
        // Runs after the ClickEvent has been posted and passes the clicked view to the SDK.
        model.handleClick(view)
    }

    override fun onImpression(view: View?) {
        super.onImpression(view)
        // Registers the view again on every onImpression call, each time with a new listener whose
        // only active callback is the failure one.
        model.registerViewForInteraction(view, object : NativeResponse.AdInteractionListener {
            override fun onADStatusChanged() {

            }

            override fun onAdClick() {
            }

            override fun onAdUnionClick() {
            }

            override fun onADExposed() {
                // The ImpressionEvent of this display was posted by super.
            }

            override fun onADExposureFailed(p0: Int) {
                // The failure code is sent as text together with the title, position and posId, so
                // the failed exposure can be traced to its ad.
                EventTracking.EventBuilder(AD_EVENT)
                        .addParam("provider", source.provider.model.name!!.toUpperCase(Locale.getDefault()))
                        .addParam("position", source.model.position)
                        .addParam("posId", source.model.posId)
                        .addParam("eventName", "exposure_failed")
                        .addParam("title", title(), true)
                        .addParam("code", p0.toString(), true)
                        .send(Foundation.context)
            }

        })
    }
}
