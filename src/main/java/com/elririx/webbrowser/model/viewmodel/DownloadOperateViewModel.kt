/*
 * Backs a popup of actions on one download record: every handler dismisses the popup, and all but
 * closeDialog then pass the record to the list view model to download it again, copy its URL or
 * ask to delete it.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.webbrowser.objectbox.DownloadBox
import razerdp.basepopup.BasePopupWindow

class DownloadOperateViewModel(
    val basePop: BasePopupWindow,
    val downloadBox: DownloadBox,
    val downloadListViewModel: DownloadListViewModel
) :  BaseObservable() {
    fun reDownload(view : View){
        basePop.dismiss()
        downloadListViewModel.reDownload(downloadBox)
    }
    fun copy(view : View){
        basePop.dismiss()
        downloadListViewModel.copyUrl(downloadBox)
    }

    fun dele(view : View){
        basePop.dismiss()
        downloadListViewModel.deleDialog(downloadBox)
    }
    fun closeDialog(view : View){
        basePop.dismiss()
    }
}
