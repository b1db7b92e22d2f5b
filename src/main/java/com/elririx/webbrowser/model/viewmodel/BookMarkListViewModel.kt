/*
 * Drives the bookmark list screen. initAdapter binds this model to the layout, attaches the
 * adapter and loads the list. Tapping an item opens an anchored popup whose
 * DialogBookMarkOperateViewModel calls back into the open, copy, edit and delete methods here.
 * Edits and deletes end in loadList, which reloads the full list.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityBookMarkListBinding
import com.elririx.webbrowser.databinding.DialogBookMarkBinding
import com.elririx.webbrowser.databinding.DialogBookMarkOperateBinding
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.BookMarkBox
import com.elririx.webbrowser.ui.activity.BookMarkListActivity
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.adapter.BookMarkBindingAdapter
import com.elririx.webbrowser.utils.showFullScreenDialog
import razerdp.basepopup.BasePopupWindow

class BookMarkListViewModel(val activity: BookMarkListActivity, val binding: ActivityBookMarkListBinding) :
    BaseObservable() {

    val bookMarkBindingAdapter = BookMarkBindingAdapter()

    /**
     * Observed by the layout to show the empty state. Its starting value is read from the store
     * when the model is built.
     */
    var bookMarkIsEmpty = ObservableBoolean(BoxModel.bookMarkIsEmpty())

    fun initAdapter() {
        binding.bookMarkListViewModel = this
        binding.recyclerView.adapter = bookMarkBindingAdapter
        // Assumes every adapter item is a BookMarkBox; the popup is anchored to the view that was
        // tapped.
        bookMarkBindingAdapter.setOnItemClickListener { adapter, view, position ->
            openOperAteDialog(view, bookMarkBindingAdapter.data[position] as BookMarkBox)
        }
        loadList()
    }

    /**
     * Replaces the whole list with a fresh query each time, then brings the empty flag up to date.
     */
    fun loadList() {
        bookMarkBindingAdapter.setList(BoxModel.queryBookMarkDesc())
        bookMarkIsEmpty.set(BoxModel.bookMarkIsEmpty())
    }

    private fun openOperAteDialog(itemView: View, bookMarkBox: BookMarkBox) {
        DataBindingUtil.inflate<DialogBookMarkOperateBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_book_mark_operate, null, false
        ).apply {
            // The popup passes itself into its view model so that each button can dismiss it
            // before acting.
            object : BasePopupWindow(activity) {
                init {
                    setContentView(onCreateContentView())
                }

                fun onCreateContentView(): View {
                    dialogBookMarkOperateViewModel = DialogBookMarkOperateViewModel(this, bookMarkBox, this@BookMarkListViewModel)
                    return root
                }
            }.also {
                // The popup is placed above the tapped item, on a transparent background.
                it.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.TOP)
                it.setBackgroundColor(activity.resources.getColor(R.color.transparentBackground))
                it.showPopupWindow(itemView)
            }
        }
    }

    fun finishAndopenTag(bookMarkBox: BookMarkBox) {
        // MainActivity receives the bookmark URL as the startUrl extra.
        Intent(activity, MainActivity::class.java).apply {
            putExtra("startUrl", bookMarkBox.bookMarkUrl)
            activity.startActivity(this)
        }
    }

    fun copyUrl(bookMarkBox: BookMarkBox) {
        val cm = ContextCompat.getSystemService(ApplicationLike.instance, ClipboardManager::class.java)
        // 将文本内容放到系统剪贴板里。
        val mClipData = ClipData.newPlainText(bookMarkBox.bookMarkTitle, bookMarkBox.bookMarkUrl)
        // getSystemService can return null, in which case nothing is copied.
        cm?.setPrimaryClip(mClipData)
    }

    fun editBookMarkDialog(bookMarkBox: BookMarkBox) {
        DataBindingUtil.inflate<DialogBookMarkBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_book_mark, null, false
        ).apply {
            showFullScreenDialog(
                activity,
                root
            ).also { dialog ->
                dialogBookMarkViewModel = DialogBookMarkViewModel(dialog, bookMarkBox, {
                    loadList()
                }, true)
            }
        }
    }

    /**
     * Removes the row and then reloads the list, so the empty flag can become true.
     */
    fun deleBookMarkBox(bookMarkBox: BookMarkBox) {
        BoxModel.removeBookMark(bookMarkBox)
        loadList()
    }
}
