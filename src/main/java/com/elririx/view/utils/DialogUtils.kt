/*
 * Builds a Dialog with the full-screen style, then makes its window transparent and match-parent
 * in both directions before showing it.
 */
package com.elririx.view.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.elririx.view.R

/**
 * 以全屏、透明背景的 Dialog 显示 view，返回已显示的 Dialog
 */
fun showFullScreenDialog(context: Context, view: View): Dialog {
    val dialog = Dialog(context, R.style.KnewViewFullScreenDialog)
    dialog.setContentView(view)
    // If the dialog has no window, these steps are skipped and it shows with the style's defaults.
    dialog.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    dialog.show()
    return dialog
}
