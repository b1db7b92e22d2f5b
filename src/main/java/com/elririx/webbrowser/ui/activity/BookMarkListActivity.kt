/*
 * Bookmark list screen: reading the binding inflates the layout, the toolbar is set up, then a
 * view model built from this activity and the binding fills the list.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityBookMarkListBinding
import com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel

class BookMarkListActivity : BaseActivity() {

    private lateinit var bookMarkListViewModel: BookMarkListViewModel
    private val binding by binding<ActivityBookMarkListBinding>(R.layout.activity_book_mark_list)


    override fun initView() {
        setupTootbar(binding.toolbar)

        // The view model must be assigned before initAdapter is called, because reading the
        // lateinit field earlier throws.
        bookMarkListViewModel = BookMarkListViewModel(this, binding)
        bookMarkListViewModel.initAdapter()


    }





}
