/*
 * Binds BookMarkBindingAdapter rows from adapter_book_mark_item to BookMarkBox records, showing
 * only each record's bookMarkTitle; the adapter starts with a null list, so its items are supplied
 * later through the base adapter.
 */
package com.elririx.webbrowser.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.AdapterBookMarkItemBinding
import com.elririx.webbrowser.objectbox.BookMarkBox

/**
 * 书签列表Adapter
 */
class BookMarkBindingAdapter :
    BaseQuickAdapter<BookMarkBox, BaseDataBindingHolder<AdapterBookMarkItemBinding>>(
        R.layout.adapter_book_mark_item,
        null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<AdapterBookMarkItemBinding>,
        item: BookMarkBox
    ) {
        // With no data binding on the holder, nothing is set for this row.
        holder.dataBinding?.tvTitle?.text = item.bookMarkTitle
    }
}
