/*
 * Backs a web fragment: it decides whether a tapped link should leave the channel page for a new
 * window, and it sets a WebView's text zoom from the feed zoom setting.
 */
package com.elririx.view.ui.fragment.model

import android.webkit.WebView

import androidx.lifecycle.SavedStateHandle

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.main.MainDataModel
import com.elririx.view.utils.TextSizeUtils

import android.net.Uri

class WebFragmentViewModel(state: SavedStateHandle) : BaseFragmentViewModel(state) {

    val baseUrl = MainDataModel.realChannelModel(realIndex).url

    /**
     * Returns true only for http links in categories that open new windows and whose path differs
     * from the channel URL's path, so a link with the same path but a different query returns
     * false.
     */
    fun canOpenNewUrl(url: String): Boolean {
        return ShouldOverrideUrlUtil.urlStartWithHttp(url) && newsCategoryModel.isOpenInNewWindow && Uri.parse(baseUrl).path != Uri.parse(url).path
    }

    fun setWebTextZoomInFeed(webView: WebView) {
        webView.settings.run {
            // The zoom percent comes from getWebSize, given the configured web_zoom_in_feed (null
            // when no model is set) and the constants 100, 100, 120, 140 and 160.
            textZoom = TextSizeUtils.getWebSize(
                TextSizeSettingsProvider.model?.web_zoom_in_feed,
                100,
                100,
                120,
                140,
                160
            )
        }
    }
}
