/*
 * Reads realIndex and canReFresh from the SavedStateHandle when the ViewModel is built, then
 * lazily looks up the category and channel models for that index in MainDataModel for subclasses
 * to use.
 */
package com.elririx.view.ui.fragment.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.main.MainDataModel

open class BaseFragmentViewModel(val state: SavedStateHandle) : ViewModel() {

    companion object {
        const val REAL_INDEX = "realIndex"
        const val CAN_REFRESH = "canReFresh"
        const val TEXT_ZOOM = "textZoom"
    }

    /**
     * A missing realIndex falls back to 0, and a missing canReFresh falls back to true.
     */
    val realIndex = state.get<Int>(REAL_INDEX) ?: 0
    val canReFresh = state.get<Boolean>(CAN_REFRESH) ?: true

    val newsCategoryModel: NewsCategoryModel by lazy {
        MainDataModel.realCategoryModels(realIndex)
    }

    val newsChannelModel: NewsChannelModel by lazy {
        MainDataModel.realChannelModel(realIndex)
    }

}
