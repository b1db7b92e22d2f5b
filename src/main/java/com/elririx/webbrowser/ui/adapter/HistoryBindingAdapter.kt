/*
 * Binds HistoryBindingAdapter rows from adapter_history_item to HistoryBox records, showing only
 * each record's historyTitle; the adapter starts with a null list, so its items are supplied later
 * through the base adapter.
 */
package com.elririx.webbrowser.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.AdapterHistoryItemBinding
import com.elririx.webbrowser.objectbox.HistoryBox

/**
 * 历史列表适配器
 */
class HistoryBindingAdapter :
    BaseQuickAdapter<HistoryBox, BaseDataBindingHolder<AdapterHistoryItemBinding>>(
        R.layout.adapter_history_item,
        null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<AdapterHistoryItemBinding>,
        item: HistoryBox
    ) {
        // With no data binding on the holder, nothing is set for this row.
        holder.dataBinding?.tvTitle?.text = item.historyTitle
    }
}
