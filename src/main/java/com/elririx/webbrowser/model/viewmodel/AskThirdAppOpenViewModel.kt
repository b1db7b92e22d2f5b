/*
 * Backs a confirmation dialog for sending a URL to another app. sureOpen dismisses the dialog and
 * then fires an ACTION_VIEW intent for the url; closeDialog only dismisses it.
 */
package com.elririx.webbrowser.model.viewmodel

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.BaseObservable

class AskThirdAppOpenViewModel(val context: Context, val dialog: Dialog, val url: String) : BaseObservable() {
    //确认打开第三方应用
    fun sureOpen(view: View) {
        dialog.dismiss()
        startThirdApp(url)
    }

    fun closeDialog(view: View) {
        dialog.dismiss()
    }

    //打开第三方应用
    private fun startThirdApp(url: String?) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            context.startActivity(intent)
        } catch (e: Exception) {

        }
    }
}
