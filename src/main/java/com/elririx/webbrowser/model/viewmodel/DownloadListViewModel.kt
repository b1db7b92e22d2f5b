/*
 * Backs the download list screen. init binds itself and, if a startUrl was passed, inserts a new
 * DownloadBox for it. It then attaches the adapter and its click handlers and loads the rows from
 * BoxModel. A click opens an operate popup anchored to the row, whose DownloadOperateViewModel
 * calls back into this class; a long click tries to open the downloaded file. Deleting and
 * re-downloading both change BoxModel and then call loadList, so the list and the empty flag are
 * refreshed together.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.elririx.lib.foundation.Path
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityDownloadBinding
import com.elririx.webbrowser.databinding.DialogDownloadDeleBinding
import com.elririx.webbrowser.databinding.DialogDownloadOperateBinding
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.DownloadBox
import com.elririx.webbrowser.ui.activity.DownloadListActivity
import com.elririx.webbrowser.ui.adapter.DownloadBindingAdapter
import com.elririx.webbrowser.utils.OpenFileUtils
import com.elririx.webbrowser.utils.showFullScreenDialog
import java.io.File
import razerdp.basepopup.BasePopupWindow

class DownloadListViewModel(
    val activity: DownloadListActivity,
    val binding: ActivityDownloadBinding,
    val startUrl: String?
) : BaseObservable() {

    private val downloadBindingAdapter = DownloadBindingAdapter(activity)

    /**
     * Computed at construction; loadList refreshes it after each change.
     */
    var downloadIsEmpty = ObservableBoolean(BoxModel.downloadIsEmpty())

    fun init() {
        binding.downloadListViewModel = this

        startUrl?.let {
            // Inserted before loadList, so the new entry shows up in the first load.
            BoxModel.add(DownloadBox(downloadurl = it))
        }

        binding.recyclerView.adapter = downloadBindingAdapter

        downloadBindingAdapter.setOnItemClickListener { adapter, view, position ->
            openOperateDialog(view, downloadBindingAdapter.data[position] as DownloadBox)
        }

        downloadBindingAdapter.setOnItemLongClickListener { adapter, view, position ->
            openFile((downloadBindingAdapter.data[position] as DownloadBox).downloadname)
            // Returning true consumes the long click so it is not also treated as a click.
            true
        }

        loadList()
    }

    private fun openFile(fileName: String?) {
        try {
            // A null stored name makes the File constructor throw a NullPointerException, which
            // the catch below swallows like any other failure to open.
            val filePath = File(Path.externalDataPath, fileName).absolutePath
            val intent = OpenFileUtils.openFileIntent(filePath)
            activity.startActivity(intent)
        } catch (ex: java.lang.Exception) {
            // opening the file is best effort; failures are ignored
        }

    }

    private fun loadList() {
        // Rows come in the order queryDownloadDesc returns, and the empty flag is read again so it
        // matches the new list.
        downloadBindingAdapter.setList(BoxModel.queryDownloadDesc())
        downloadIsEmpty.set(BoxModel.downloadIsEmpty())
    }

    private fun openOperateDialog(itemView: View, downloadBox: DownloadBox) {
        val binding = DataBindingUtil.inflate<DialogDownloadOperateBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_download_operate, null, false
        )
        // The content view is built in init through onCreateContentView, which passes the popup
        // and this view model to DownloadOperateViewModel so its actions can dismiss the popup and
        // call back here.
        val operateDialog: BasePopupWindow = object : BasePopupWindow(activity) {
            init {
                setContentView(onCreateContentView())
            }

            fun onCreateContentView(): View {
                binding.downloadOperateViewModel =
                    DownloadOperateViewModel(this, downloadBox, this@DownloadListViewModel)
                return binding.root
            }

        }
        // Anchored to the tapped row and aligned to its top side, over a transparent background.
        operateDialog.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.TOP)
        operateDialog.setBackgroundColor(activity.resources.getColor(R.color.transparentBackground))
        operateDialog.showPopupWindow(itemView)
    }

    fun reDownload(downloadBox: DownloadBox) {
        // The old entry is removed with withFile false, so its task is stopped but the file stays;
        // a fresh DownloadBox with the same URL is then added so the new row starts from scratch.
        sureDele(downloadBox)
        BoxModel.add(DownloadBox(downloadurl = downloadBox.downloadurl))
        loadList()
    }

    fun copyUrl(downloadBox: DownloadBox) {
        val clipboard = ContextCompat.getSystemService(
            ApplicationLike.instance,
            ClipboardManager::class.java
        )
        // The label is the file name and the copied text is the URL.
        val clip = ClipData.newPlainText(downloadBox.downloadname, downloadBox.downloadurl)
        clipboard?.setPrimaryClip(clip)
    }

    //确认删除下载
    fun sureDele(downloadBox: DownloadBox, withFile: Boolean = false) {
        (downloadBindingAdapter.hashMap[downloadBox.downloadurl] as DownloadItemViewModel?)?.stopDownload()
        // If the adapter holds no item view model for this URL, the ?. call above skips the stop;
        // the file is deleted only when a caller passes withFile as true.
        if (withFile) deleFile(downloadBox.downloadname)
        BoxModel.removeDownload(downloadBox)
        loadList()
    }

    private fun deleFile(fileName: String?) {
        // exists() is checked so a missing file is not an error.
        val file = File(Path.externalDataPath, fileName)
        // The result of delete() is ignored.
        if (file.exists()) file.delete()
    }

    fun deleDialog(downloadBox: DownloadBox) {
        val dialogDeleBinding = DataBindingUtil.inflate<DialogDownloadDeleBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_download_dele, null, false
        )
        // The confirmation dialog's view model receives this class, the dialog and the entry to
        // act on.
        val deleDialog = showFullScreenDialog(activity, dialogDeleBinding.root)
        dialogDeleBinding.dialogDownloadDeleViewModel =
            DialogDownloadDeleViewModel(this, deleDialog, downloadBox)
    }
}
