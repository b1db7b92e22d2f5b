/*
 * Backs the popup for one history entry. Each action first dismisses the popup and then hands the
 * entry to the owning HistoryListViewModel to open, copy or delete it, while closeDialog only
 * dismisses it.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.webbrowser.objectbox.HistoryBox
import razerdp.basepopup.BasePopupWindow

class HistoryMarkOperateViewModel(val basePop: BasePopupWindow, val historyBox: HistoryBox, val historyListViewModel: HistoryListViewModel) :
    BaseObservable() {

    fun open(view: View) {
        basePop.dismiss()
        historyListViewModel.finishAndopenTag(historyBox)
    }

    fun copy(view: View) {
        basePop.dismiss()
        historyListViewModel.copyUrl(historyBox)
    }

    fun dele(view: View) {
        basePop.dismiss()
        historyListViewModel.deleHistory(historyBox)
    }

    fun closeDialog(view: View) {
        basePop.dismiss()
    }
}
