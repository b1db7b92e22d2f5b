/*
 * Builds a DownloadItemViewModel for each bound download row from the owning activity, the row's
 * binding and the record, calls init() on it, and keeps it in a public map keyed by the record's
 * download URL.
 */
package com.elririx.webbrowser.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.AdapterDownloadItemBinding
import com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel
import com.elririx.webbrowser.objectbox.DownloadBox
import com.elririx.webbrowser.ui.activity.DownloadListActivity

class DownloadBindingAdapter(val activity: DownloadListActivity) :
    BaseQuickAdapter<DownloadBox, BaseDataBindingHolder<AdapterDownloadItemBinding>>(
        R.layout.adapter_download_item,
        null
    ) {

    /**
     * Keyed by downloadurl, so rebinding a row for the same URL, or two records sharing one URL,
     * replaces the earlier view model.
     */
    val hashMap = HashMap<String, DownloadItemViewModel>()

    override fun convert(
        holder: BaseDataBindingHolder<AdapterDownloadItemBinding>,
        item: DownloadBox
    ) {
        holder.dataBinding?.let {
            val downloadItemViewModel = DownloadItemViewModel(activity, it, item)
            downloadItemViewModel.init()
            // Only reached when a binding exists; without one no view model is created or stored.
            hashMap.put(item.downloadurl,downloadItemViewModel)
        }
    }
}
