/*
 * A bottom popup that shows one tag row per entry in webViewModel.normalWebViewUtilList. Each row
 * is bound to a TagViewModel, which also receives the current normalWebViewUtil. dialog_tags is
 * inflated once, at construction. Every show() calls invalidTags(), which rebuilds the rows and
 * then binds the operate, web and dialog view models to the root layout.
 */
package com.elririx.webbrowser.ui.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elririx.view.utils.StatusBarUtils
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.DialogTagsBinding
import com.elririx.webbrowser.databinding.LayoutTagItemBinding
import com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel
import com.elririx.webbrowser.model.viewmodel.OperateViewModel
import com.elririx.webbrowser.model.viewmodel.TagViewModel
import com.elririx.webbrowser.model.viewmodel.WebViewModel
import com.elririx.webbrowser.ui.activity.MainActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 标签显示
 */
class TagsPopWindow(
        val activity: MainActivity,
        val operateViewModel: OperateViewModel,
        val webViewModel: WebViewModel
) : BasePopupWindow(activity) {

    private lateinit var dialogTagsBinding: DialogTagsBinding

    /**
     * Initialised before the init block runs and kept for the popup's lifetime, so the same
     * instance is rebound on every show while the tag rows are recreated.
     */
    val dialogTagsViewModel = DialogTagsViewModel(activity, operateViewModel, this)

    init {
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        dialogTagsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_tags,
                null,
                false
        )
        return dialogTagsBinding.root
    }

    fun show() {
        invalidTags()
        setPopupGravity(Gravity.BOTTOM)
        setMaskOffsetY(StatusBarUtils.getStatusBarHeight(activity))
        setBackgroundColor(activity.resources.getColor(R.color.transparentBackground))
        showPopupWindow()
    }

    fun invalidTags() {
        // Clearing first keeps rows from piling up across repeated calls; with an empty list, the
        // container is left empty.
        dialogTagsBinding.llTagRoot.removeAllViews()
        webViewModel.normalWebViewUtilList.forEach {
            // attachToParent is true, so each row is added to llTagRoot in list order without a
            // separate addView call.
            DataBindingUtil.inflate<LayoutTagItemBinding>(
                    LayoutInflater.from(activity),
                    R.layout.layout_tag_item,
                    dialogTagsBinding.llTagRoot,
                    true
            ).apply {
                this.tagViewModel = TagViewModel(
                        activity,
                        operateViewModel,
                        it,
                        webViewModel.normalWebViewUtil
                )
            }
        }
        dialogTagsBinding.operateViewModel = operateViewModel
        dialogTagsBinding.webViewModel = webViewModel
        dialogTagsBinding.dialogTagsViewModel = dialogTagsViewModel
    }
}
