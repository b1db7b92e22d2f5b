/*
 * Exposes a video channel's title, keyword, floating-button flag and ad-spacing settings from its
 * channel model, and starts the first load of the list on the main thread.
 */
package com.elririx.view.ui.fragment.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.elririx.view.component.dopamList.DopamRecycleViewLayout

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DopamVideoFragmentViewModel(state: SavedStateHandle) : BaseFragmentViewModel(state) {

    val dopamTitle = newsChannelModel.title
    val dopamKeyword = newsChannelModel.keyword ?: ""
    val isShowFloatingBtn = MutableLiveData<Boolean>(newsChannelModel.isShowFloatingBtn)

    /**
     * Each ad value is parsed again from the channel's string on every read; null or non-numeric
     * text gives 3, 3 and 2.
     */
    val minAdInterval: Int
        get() = newsChannelModel.minAdInterval?.toIntOrNull() ?: 3
    val avgAdInterval: Int
        get() = newsChannelModel.avgAdInterval?.toIntOrNull() ?: 3
    val preventAdIfFetchTimesLessThen: Int
        get() = newsChannelModel.preventAdIfFetchTimesLessThen?.toIntOrNull() ?: 2

    fun initDopamRecycleViewLayout(dopamRecycleViewLayout: DopamRecycleViewLayout) {
        // firstIn is launched in a new MainScope created for this call.
        MainScope().launch {
            dopamRecycleViewLayout.firstIn()
        }
    }
}
