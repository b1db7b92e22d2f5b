/*
 * Backs the delete-download confirmation dialog. A toggle sets whether the file is also deleted,
 * with false as the default. Confirming dismisses the dialog and passes the download and that flag
 * to DownloadListViewModel.sureDele.
 */
package com.elririx.webbrowser.model.viewmodel

import android.app.Dialog
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.elririx.webbrowser.objectbox.DownloadBox

class DialogDownloadDeleViewModel(
    val downloadListViewModel: DownloadListViewModel,
    val dialog: Dialog,
    val downloadBox: DownloadBox
) : BaseObservable() {

    var sureDelFile = ObservableBoolean(false)

    fun changeCheck(view: View) {
        // Each call flips the flag, so two taps leave it unchanged.
        sureDelFile.set(!sureDelFile.get())
    }

    fun deleSure(view: View) {
        dialog.dismiss()
        downloadListViewModel.sureDele(downloadBox, sureDelFile.get())
    }

    fun closeDialog(view: View) {
        dialog.dismiss()
    }
}
