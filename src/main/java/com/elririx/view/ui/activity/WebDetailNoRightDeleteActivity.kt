/*
 * Web detail screen that uses a container layout and forces the right delete image off.
 */
package com.elririx.view.ui.activity

import com.elririx.view.R

class WebDetailNoRightDeleteActivity: WebDetailActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_detail_container
    }

    override fun initExtra() {
        super.initExtra()
        viewModel.showRightDeleteImg.set(false)
    }

}
