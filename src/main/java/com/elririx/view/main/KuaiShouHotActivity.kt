/*
 * Toolbar screen that shows the fragment_container layout under the title 快手热榜 and uses a
 * dark-mode status bar. Other screens open it through intentForLaunch.
 */
package com.elririx.view.main

import android.content.Context
import android.content.Intent
import com.elririx.view.R
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.ui.activity.base.BaseToolbarActivity

class KuaiShouHotActivity: BaseToolbarActivity<FragmentContainerBinding>() {

    companion object{
        /**
         * Builds an explicit intent that carries no extras, which matches the empty initExtra.
         */
        fun intentForLaunch(ctx: Context): Intent{
            return Intent(ctx, KuaiShouHotActivity::class.java)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_container

    override fun initViewModel() {

    }

    override fun activityName(): String {
        return "快手热榜"
    }

    override fun initStatusBar() {
        initDarkModeStatusBar()
    }

    override fun initExtra() {

    }
}
