/*
 * Fits a splash ad, which shows itself inside a container rather than being handed out, to the
 * Source interface. attachToSplashWindow starts the display and reports through SplashListener,
 * while the single placeholder advertising stands in for the ad in EventBus events.
 */
package com.elririx.lib.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.elririx.lib.ad.models.SourceModel

abstract class SplashSource(ctx: Context, provider: Provider, model: SourceModel) : Source(ctx, provider, model) {

    interface SplashListener {
        fun onExposure(source: SplashSource)
        fun onError(source: SplashSource, errorMsg: String)
        fun onClick(source: SplashSource)
        fun onDismiss(source: SplashSource)
        fun onLpClosed(source: SplashSource)
    }

    abstract fun attachToSplashWindow(activity: Activity, container: ViewGroup, splashListener: SplashListener, isFullScreen: Boolean)

    // Placeholder ad carrying this source in splash events
    val advertising: Advertising = object : Advertising(this@SplashSource) {
        override fun title(): String? = null
        override fun text(): String? = null
        override fun image(): String? = null
        override fun imageList(): List<String>? = null
        override fun brand(): String? = null
        override fun view(ctx: Context): View? = null
        override fun style(): String = ""
    }

    /**
     * Returns the same placeholder on every call, so a splash source never runs out and keeps no
     * buffer.
     */
    override fun consume(): Advertising? = advertising

}
