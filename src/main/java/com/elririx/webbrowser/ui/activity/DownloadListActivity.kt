/*
 * Download list screen that passes the "url" intent extra, which may be null, to its view model,
 * and cancels okdownload tasks when the screen is destroyed.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityDownloadBinding
import com.elririx.webbrowser.model.viewmodel.DownloadListViewModel
import com.liulishuo.okdownload.OkDownload

class DownloadListActivity : BaseActivity() {


    lateinit var downloadViewModel: DownloadListViewModel
    private val binding by binding<ActivityDownloadBinding>(R.layout.activity_download)

    override fun initView() {
        setupTootbar(binding.toolbar)

        downloadViewModel = DownloadListViewModel(this, binding, intent.getStringExtra("url"))
        downloadViewModel.init()

    }


    override fun onDestroy() {
        super.onDestroy()
        //弹出结束所有下载任务
        OkDownload.with().downloadDispatcher().cancelAll()
    }


}
