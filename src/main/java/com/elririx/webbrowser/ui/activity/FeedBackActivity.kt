/*
 * Feedback page in the shared web detail screen, with the right delete icon hidden.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.webbrowser.R

/**
 * 意见反馈 */
class FeedBackActivity : WebDetailActivity(){

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_detail_container
    }
    override fun initExtra() {
        super.initExtra()
        viewModel.showRightDeleteImg.set(false)
    }


    /**
     * Back closes the screen directly instead of running the parent's back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
