/*
 * Opens the shared web detail screen with its own container layout and the right-side delete image
 * hidden.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.webbrowser.R

class WebDetailNoRightDeleteActivity : WebDetailActivity() {


    override fun initExtra() {
        super.initExtra()
        viewModel.showRightDeleteImg.set(false)
    }

    override fun getLayoutResId(): Int {
        return  R.layout.activity_web_detail_container
    }


}
