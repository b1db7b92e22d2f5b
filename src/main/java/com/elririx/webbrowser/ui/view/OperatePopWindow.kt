/*
 * A popup over MainActivity that inflates dialog_operate_extra once, at construction. Each show()
 * binds a new DialogOperateViewModel built from the activity, the shared OperateViewModel and this
 * popup. It then anchors the popup to the bottom with a transparent background and displays it.
 */
package com.elririx.webbrowser.ui.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elririx.view.utils.StatusBarUtils
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.DialogOperateExtraBinding
import com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel
import com.elririx.webbrowser.model.viewmodel.OperateViewModel
import com.elririx.webbrowser.ui.activity.MainActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 其它多种操作（以弹框图标的形式展示）PopWindow
 */
class OperatePopWindow(
    val activity: MainActivity,
    val operateViewModel: OperateViewModel
) : BasePopupWindow(activity) {

    private lateinit var dialogOperateExtraBinding: DialogOperateExtraBinding

    init {
        // Inflating here sets the lateinit binding before show() can read it.
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        dialogOperateExtraBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_operate_extra,
            null,
            false
        )
        return dialogOperateExtraBinding.root
    }

    fun show() {
        // A new view model is bound on every call; it also receives this popup.
        dialogOperateExtraBinding.dialogOperateViewModel =
            DialogOperateViewModel(activity, operateViewModel, this)
        setPopupGravity(Gravity.BOTTOM)
        // Shifts the mask down by the status bar height, so the mask starts below the status bar.
        setMaskOffsetY(StatusBarUtils.getStatusBarHeight(activity))
        setBackgroundColor(activity.resources.getColor(R.color.transparentBackground))
        showPopupWindow()
    }
}
