/*
 * Asks the user in a full-screen dialog before a URL is handed to another app, and routes the
 * dialog's buttons through a data-binding view model. The companion inflates the layout, shows it
 * with showFullScreenDialog, then binds a view model holding that dialog and the URL. Confirming
 * dismisses the dialog and sends a browsable VIEW intent, while closing only dismisses it. The
 * companion's dialog field is shared by all calls, so a new request is ignored while one is still
 * showing.
 */
package com.elririx.view.component.webwidget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.DialogAskOpenThirdAppBinding
import com.elririx.view.utils.showFullScreenDialog
import com.orhanobut.logger.Logger

class AskOpenThirdAppViewModel(val context: Context, private val dialog: Dialog?, private val url: String) : BaseObservable() {
    fun sureOpen(view: View) {
        dialog?.dismiss()
        startThirdApp(url)
    }

    fun closeDialog(view: View) {
        dialog?.dismiss()
    }

    private fun startThirdApp(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // If no app matches the intent, the exception is caught and only logged, so nothing
            // visible happens.
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.e("没有找到这个App,无法跳转")
        }
    }

    companion object {
        var dialog: Dialog? = null
        fun askThirdAppOpenDialog(context: Context, url: String) {
            if (dialog?.isShowing == true) return
            val mDataBinding = DataBindingUtil.inflate<DialogAskOpenThirdAppBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_ask_open_third_app,
                null,
                false
            )

            val root = mDataBinding.root
            dialog = showFullScreenDialog(context, root)
            mDataBinding.askOpenThirdAppViewModel = AskOpenThirdAppViewModel(context, dialog, url)
        }
    }
}
