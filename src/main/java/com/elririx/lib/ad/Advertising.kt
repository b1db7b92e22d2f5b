/*
 * Defines one ad item. It exposes content fields, an optional view and a style, and it reports
 * display and clicks by posting ImpressionEvent or ClickEvent on the default EventBus. The
 * companion holds the type and style names used as keys.
 */
package com.elririx.lib.ad

import android.content.Context
import android.view.View
import org.greenrobot.eventbus.EventBus

abstract class Advertising(val source: Source) {

    companion object {
        const val TYPE_FEED = "feed"
        const val TYPE_FLOAT = "float"
        const val TYPE_SPLASH = "splash"
        const val TYPE_BANNER = "banner"
        val TYPES = listOf(TYPE_FEED, TYPE_FLOAT, TYPE_SPLASH, TYPE_BANNER)

        const val STYLE_THREE = "three"
        const val STYLE_LARGE = "large"
        const val STYLE_SMALL = "small"

        const val STYLE_AD_VIEW = "ad_view"
        const val STYLE_DEFAULT = STYLE_THREE
    }

    abstract fun title(): String?
    abstract fun text(): String?
    abstract fun image(): String?
    abstract fun imageList(): List<String>?
    abstract fun brand(): String?
    abstract fun view(ctx: Context): View?
    abstract fun style(): String

    open fun onDestroy() {}

    /**
     * The overrides in BaiduFeedAdvertising call super, so this event is posted before the SDK is
     * told. An override that skips super posts nothing.
     */
    open fun onImpression(view: View?) { EventBus.getDefault().post(ImpressionEvent(this)) }
    open fun onClick(view: View?) { EventBus.getDefault().post(ClickEvent(this)) }

    class ImpressionEvent(val ad: Advertising)
    class ClickEvent(val ad: Advertising)
    class LpClosed(val ad: Advertising)
    class AdDismissed(val ad: Advertising, val message: String)

}
