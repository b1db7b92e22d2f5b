/*
 * Shows the pending app upgrade reported by Bugly's Beta module and drives its download from one
 * action button. The nested ViewModel reads the upgrade details once, when it is built, and keeps
 * the button label in step with the download task status. onCreate builds the ViewModel and binds
 * it to the layout. It then registers a download listener whose callbacks refresh the label, and
 * onDestroy unregisters that listener.
 */
package com.elririx.view.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.elririx.view.R
import com.elririx.view.databinding.ActivityUpgradeBinding
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

/**
 * <p>
 * 更新Activity
 */
class UpgradeActivity : Activity() {
    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModel(this)

        val dataBinding = DataBindingUtil.setContentView<ActivityUpgradeBinding>(this, R.layout.activity_upgrade)
        dataBinding.viewModel = this.viewModel

        Beta.registerDownloadListener(object : DownloadListener {
            override fun onReceive(downloadTask: DownloadTask) {
                viewModel.updateActionButtonText(downloadTask)
            }

            override fun onCompleted(downloadTask: DownloadTask) {
                viewModel.updateActionButtonText(downloadTask)
                Logger.i("下载版本更新成功")
            }

            override fun onFailed(downloadTask: DownloadTask, i: Int, s: String?) {
                viewModel.updateActionButtonText(downloadTask)
                Logger.e("下载版本更新失败! Error code: $i, Msg: $s")
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        Beta.unregisterDownloadListener()
    }

    class ViewModel(val activity: Activity) : BaseObservable() {
        /**
         * Starts from the current strategy task, which may be null; in that case the label reads
         * as begin download.
         */
        var actionButtonText = ObservableField(getActionButtonText(Beta.getStrategyTask()))
        val title = ObservableField(Beta.getUpgradeInfo().title ?: "")
        val version = ObservableField(Beta.getUpgradeInfo().versionName ?: "")
        /**
         * Size and publish time are plain toString values of the raw numbers, with no unit or date
         * formatting.
         */
        val size = ObservableField(Beta.getUpgradeInfo().fileSize.toString())
        val time = ObservableField(Beta.getUpgradeInfo().publishTime.toString())
        val content = ObservableField(Beta.getUpgradeInfo().newFeature ?: "")

        fun onClickActionButton(v: View) {
            // 下载中时关闭页面, 否则刷新按钮文字
            val downloadTask = Beta.startDownload()
            if (downloadTask.status == DownloadTask.DOWNLOADING) {
                finish()
            }else {
                updateActionButtonText(downloadTask)
            }
        }

        fun onClickCloseButton(v: View) {
            // Cancels any download before the page closes.
            Beta.cancelDownload()
            finish()
        }

        private fun getActionButtonText(task: DownloadTask?): String {
            val resId: Int
            // Maps status to label: COMPLETE gives install now, DOWNLOADING gives pause and PAUSED
            // gives resume download. A null task or any other status gives begin download.
            when (task?.status) {
                DownloadTask.COMPLETE -> resId = R.string.install_now
                DownloadTask.DOWNLOADING -> resId = R.string.pause
                DownloadTask.PAUSED -> resId = R.string.resume_download
                else -> resId = R.string.begin_download
            }
            return activity.resources.getString(resId)
        }

        private fun finish() {
            activity.finish()
            // Called right after finish, so the closing uses the fade animations instead of the
            // default transition.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        fun updateActionButtonText(task: DownloadTask) {
            actionButtonText.set(getActionButtonText(task))
        }
    }
}
