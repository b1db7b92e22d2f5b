/*
 * Drives the browsing-history list screen. initAdapter binds this model into the layout, attaches
 * the adapter and fills it from BoxModel through loadList. Tapping a row opens a popup anchored on
 * that row, and the popup's HistoryMarkOperateViewModel calls back into finishAndopenTag, copyUrl
 * or deleHistory. historyIsEmpty is refreshed on each load so the layout can react to an empty
 * history.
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
import com.elririx.webbrowser.databinding.ActivityHistoryListBinding
import com.elririx.webbrowser.databinding.DialogHistoryOperateBinding
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.HistoryBox
import com.elririx.webbrowser.ui.activity.HistoryListActivity
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.adapter.HistoryBindingAdapter
import razerdp.basepopup.BasePopupWindow

class HistoryListViewModel(val activity: HistoryListActivity, val binding: ActivityHistoryListBinding): BaseObservable() {
    val historyBindingAdapter = HistoryBindingAdapter()
    /**
     * Starts from the store's state at construction and then changes only when loadList runs,
     * which keeps it in step with the adapter's rows.
     */
    var historyIsEmpty: ObservableBoolean = ObservableBoolean(BoxModel.historyIsEmpty())

    /**
     * Call this once before the list is shown: it sets the binding variable, installs the adapter
     * and click listener, and then loads the rows.
     */
    fun initAdapter() {
        binding.historyListViewModel = this
        binding.recyclerView.adapter = historyBindingAdapter
        // The clicked view becomes the popup anchor, and the row is cast to HistoryBox, so the
        // adapter is expected to hold only HistoryBox items.
        historyBindingAdapter.setOnItemClickListener { _, view, position ->
            openOperateDialog(
                view,
                historyBindingAdapter.data[position] as HistoryBox
            )
        }

        loadList()
    }

    fun loadList() {
        // Replaces every row with a fresh query instead of patching the list, so after a delete
        // the whole list is rebuilt from the store.
        historyBindingAdapter.setList(BoxModel.queryHistoryDesc())
        historyIsEmpty.set(BoxModel.historyIsEmpty())
    }

    private fun openOperateDialog(view: View, historyBox: HistoryBox) {
        // A new binding and popup are created for each tap, and the view is inflated without a
        // parent so that the popup owns the root view.
        val binding: DialogHistoryOperateBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_history_operate,
                null,
                false
            )
        val basePop = object: BasePopupWindow(activity){
            init {
                setContentView(onCreateContentView())
            }

            fun onCreateContentView(): View {
                // Here this is the popup, so the operate model can dismiss it before calling back
                // into this list model.
                binding.historyMarkOperateViewModel = HistoryMarkOperateViewModel(this, historyBox, this@HistoryListViewModel)
                return binding.root
            }
        }
        // Places the popup against the tapped row, on its top side.
        basePop.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.TOP)
        basePop.setBackgroundColor(activity.resources.getColor(R.color.transparentBackground))
        basePop.showPopupWindow(view)
    }

    fun finishAndopenTag(historyBox: HistoryBox) {
        val intent = Intent(activity, MainActivity::class.java)
        // MainActivity receives the entry's URL under the startUrl extra.
        intent.putExtra("startUrl", historyBox.historyUrl)
        activity.startActivity(intent)
    }


    fun copyUrl(historyBox: HistoryBox) {
        val cmb = ContextCompat.getSystemService(
            ApplicationLike.instance,
            ClipboardManager::class.java
        )
        val clipData = ClipData.newPlainText(historyBox.historyTitle, historyBox.historyUrl)
        // If the service lookup returns null, the copy does nothing, and the entry's title is used
        // as the clip label.
        cmb?.setPrimaryClip(clipData)
    }

    fun deleHistory(historyBox: HistoryBox) {
        // Removing the entry from the store and then reloading keeps both the rows and
        // historyIsEmpty current.
        BoxModel.removeHistory(historyBox)
        loadList()
    }
}
