/*
 * Backs the dialog used both to add and to edit a bookmark. The title and url fields start from
 * the bookmark, and a confirm writes them back to it.
 */
package com.elririx.webbrowser.model.viewmodel

import android.app.Dialog
import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.BookMarkBox

class DialogBookMarkViewModel(
    val dialog: Dialog,
    val bookMarkBox: BookMarkBox,
    val function: (()->Unit)?,
    val isEdit: Boolean = false
) : BaseObservable() {

    /**
     * isEdit selects the heading: edit bookmark when true, add bookmark otherwise.
     */
    val dialoTitle : String =if (isEdit) "编辑书签" else "添加书签"

    var title = bookMarkBox.bookMarkTitle
    var url = bookMarkBox.bookMarkUrl

    /**
     * Changes the passed BookMarkBox in place, then puts it, which inserts or updates by id, then
     * runs the optional callback and dismisses the dialog.
     */
    fun bookMarkSure(view: View) {
        bookMarkBox.apply {
            bookMarkTitle = title
            bookMarkUrl = url
        }
        BoxModel.addOrUpData(bookMarkBox)
        function?.invoke()
        dialog.dismiss()
    }

    fun closeDialog(view: View) {
        dialog.dismiss()
    }
}
