/*
 * Binds the tab popup's buttons: a new tab is opened through OperateViewModel without closing the
 * popup, and hiding the popup also resets OperateViewModel's shared popup state.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.view.TagsPopWindow

class DialogTagsViewModel(
    val activity: MainActivity,
    val operateViewModel: OperateViewModel,
    private val tagsPopWindow: TagsPopWindow
) : BaseObservable() {

    //新建标签页
    fun openNewTag(view: View?) {
        operateViewModel.openNewTag(null)
    }

    //关闭弹窗
    fun hiddenTagsDialog(view: View?) {
        tagsPopWindow.dismiss()
        // The shared reference and flag are cleared after dismissal so OperateViewModel no longer
        // sees the popup as open.
        operateViewModel.tagsPopWindow = null
        operateViewModel.tagDialogIsShow.set(false)
    }
}
