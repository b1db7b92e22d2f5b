/*
 * Shows the about page in the shared web detail screen, with the right delete icon hidden.
 */
package com.elririx.webbrowser.ui.activity

import android.webkit.WebSettings
import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.webbrowser.R

/**
 * 关于我们 */
class ABoutUsActivity : WebDetailActivity(){

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_detail_container
    }
    override fun initExtra() {
        super.initExtra()
        viewModel.showRightDeleteImg.set(false)
        // Uses cached pages whenever a copy exists, even a stale one, and loads from the network
        // only when nothing is cached.
        normalWebViewUtil.normalWebView.settings.cacheMode= WebSettings.LOAD_CACHE_ELSE_NETWORK
    }



}
