/*
 * Video variant of the web detail screen. It uses a black, dark-mode status bar and its own
 * container layout, and it inflates a toolbar at runtime and lays it over the web view.
 */
package com.elririx.view.ui.activity

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.WidgetWebToolbarBinding
import com.elririx.view.ui.activity.model.WebDetailViewModel

class VideoWebDetailActivity: WebDetailActivity() {
    override val statusBarColorResId = R.color.black

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_web_detail_container
    }

    override fun initStatusBar() {
        initDarkModeStatusBar()
    }

    override fun initExtra() {
        val toolbar = addVideoToolBar()
        setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener {
            // Both flags are set before onBackPressed, so the back handling sees the exit as a
            // toolbar tap.
            viewModel.finishActivityMode = WebDetailViewModel.FinishActivityMode.TOOL_BAR_BACK /** 退出页面方式为点击返回 */
            viewModel.leaveType = WebDetailViewModel.LeaveType.TOOL_BAR_BACK /** 此处为点击返回类型 */
            onBackPressed()
        }
    }

    private fun addVideoToolBar(): Toolbar {
        val secondFloorInBinding = DataBindingUtil.inflate<WidgetWebToolbarBinding>(LayoutInflater.from(this),
            R.layout.widget_web_toolbar,
            null,
            false)
        // The toolbar becomes a child of normalWebView and is also kept in toolbarVideo.
        normalWebViewUtil.normalWebView.addView(secondFloorInBinding.root)
        toolbarVideo = secondFloorInBinding.toolbarVideo
        return toolbarVideo!!
    }
}
