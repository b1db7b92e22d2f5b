package com.elririx.view.ui.activity.model

import java.io.Serializable

/**
 * @param comeFromFragmentName 来自于哪里
 * @param realIndex 页面真实的index值
 */
class WebDetailDataModel(
        var comeFromFragmentName: String = "",
        var realIndex: Int = -1,
        var url: String,
        var pageTitle: String = "",
        var isShowWebSource: Boolean = true,
        var isShowWebProgress: Boolean = true,
        var webTextZoomSize: Int? = null
) : Serializable
