/*
 * Handles the buttons of the bookmark action popup. Each handler dismisses the popup first, then
 * passes the same BookMarkBox to the owning BookMarkListViewModel to open, edit, copy or delete
 * it. closeDialog only dismisses the popup.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.webbrowser.objectbox.BookMarkBox
import razerdp.basepopup.BasePopupWindow

class DialogBookMarkOperateViewModel(
    val basePop: BasePopupWindow,
    val bookMarkBox: BookMarkBox,
    val bookMarkListViewModel: BookMarkListViewModel
) :
    BaseObservable() {
    fun open(view: View) {
        basePop.dismiss()
        bookMarkListViewModel.finishAndopenTag(bookMarkBox)
    }

    fun edit(view: View) {
        basePop.dismiss()
        bookMarkListViewModel.editBookMarkDialog(bookMarkBox)
    }

    fun copy(view: View) {
        basePop.dismiss()
        bookMarkListViewModel.copyUrl(bookMarkBox)
    }

    fun dele(view: View) {
        basePop.dismiss()
        bookMarkListViewModel.deleBookMarkBox(bookMarkBox)
    }

    fun closeDialog(view: View) {
        basePop.dismiss()
    }
}
