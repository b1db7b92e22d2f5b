/*
 * Drives one row of the download list by owning a WebDownloadUtils for the row's URL and acting as
 * its callback. init must run after construction: it sets the row binding and callback, then
 * restarts downloads whose stored status is pending, running or idle, or shows the saved size for
 * completed ones. The callbacks write status, name and size back into the DownloadBox and persist
 * it through BoxModel, while observable fields update the row. operation switches between stop and
 * start based on the stored status.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elririx.webbrowser.databinding.AdapterDownloadItemBinding
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.DownloadBox
import com.elririx.webbrowser.ui.activity.DownloadListActivity
import com.elririx.webbrowser.utils.WebDownloadUtils
import com.liulishuo.okdownload.StatusUtil

class DownloadItemViewModel(
    val activity: DownloadListActivity,
    val itemBinding: AdapterDownloadItemBinding,
    val downloadBox: DownloadBox
) : BaseObservable(), WebDownloadUtils.DownloadCallBack {

    /**
     * Starts from the stored name and is replaced only when getFileName reports a non-empty one.
     */
    var name = ObservableField(downloadBox.downloadname)
    var progressStr = ObservableField<String>()
    var statusStr = ObservableField(downloadBox.downloaStatusStr)
    var showProcess = ObservableBoolean()
    var isDebug = false

    /**
     * Each row has its own helper, so stopping one row leaves the others running.
     */
    private val webDownload = WebDownloadUtils(downloadBox.downloadurl)

    fun init() {
        itemBinding.viewModel = this
        webDownload.downloadCallBack = this
        // Status is stored as the enum ordinal, so it is compared with .ordinal; any other stored
        // value leaves the download idle until operation is clicked.
        when (downloadBox.downloaStatus) {
            StatusUtil.Status.PENDING.ordinal -> webDownload.start()
            StatusUtil.Status.RUNNING.ordinal -> webDownload.start()
            StatusUtil.Status.IDLE.ordinal -> webDownload.start()
            StatusUtil.Status.COMPLETED.ordinal -> {
                // contentLength is stored as a Double and truncated to Long for formatting, so
                // 1536.7 becomes 1536 bytes.
                progressStr.set(webDownload.getPrintSize(downloadBox.contentLength.toLong()))
            }
            else -> {
            }
        }
    }

    override fun getFileName(filename: String?) {
        // Null or empty names are ignored, keeping the stored name.
        if (filename.isNullOrEmpty()) return
        name.set(filename)
        downloadBox.downloadname = filename
        BoxModel.upData(downloadBox)
    }

    override fun getFileSize(contentLength: Double) {
        // Zero or negative lengths are not stored, so the previous value stays.
        if (contentLength > 0) {
            downloadBox.contentLength = contentLength
            BoxModel.upData(downloadBox)
        }
    }

    override fun fetchProgress(progressStr: String) {
        this.progressStr.set(progressStr)
    }

    override fun fetchStart(status: StatusUtil.Status) {
        changeStatus(status)
        showProcess.set(true)
    }

    override fun completed(status: StatusUtil.Status) {
        changeStatus(status)
        showProcess.set(false)
        // The helper's formatted total size replaces the last progress text.
        progressStr.set(webDownload.contentLengthStr)
    }

    override fun canceled(status: StatusUtil.Status) {
        changeStatus(status)
    }

    override fun error(status: StatusUtil.Status) {
        changeStatus(status)
        showProcess.set(false)
    }

    /**
     * Every status callback comes through here; the ordinal is written first so downloaStatusStr
     * reflects the new status before the label and database are updated.
     */
    private fun changeStatus(status: StatusUtil.Status) {
        downloadBox.downloaStatus = status.ordinal
        statusStr.set(downloadBox.downloaStatusStr)
        BoxModel.upData(downloadBox)
    }


    fun stopDownload() {
        webDownload.stop()
    }

    /**
     * Only PENDING or RUNNING stop the task; every other status, including COMPLETED and error
     * states, starts it again, so clicking a finished row downloads it anew.
     */
    fun operation(view: View) {
        when (downloadBox.downloaStatus) {
            StatusUtil.Status.PENDING.ordinal -> {
                webDownload.stop()
            }
            StatusUtil.Status.RUNNING.ordinal -> {
                webDownload.stop()
            }
            else -> {
                webDownload.start()
            }
        }
    }
}
