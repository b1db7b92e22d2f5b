/*
 * Decides whether a link should open in a new window: it must start with http, its category must
 * allow new windows, and its path must differ from the path of the channel URL found by realIndex.
 */
package com.elririx.view.ui.fragment.model

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.main.MainDataModel

class AppBarWebFragmentViewModel(state: SavedStateHandle) : BaseFragmentViewModel(state) {

    val baseUrl = MainDataModel.realChannelModel(realIndex).url

    fun canOpenNewUrl(url: String): Boolean {
        return ShouldOverrideUrlUtil.urlStartWithHttp(url) && newsCategoryModel.isOpenInNewWindow && Uri.parse(baseUrl).path != Uri.parse(url).path
    }
}
