/*
 * History list screen that inflates its layout through the lazy binding, sets up the toolbar, then
 * has a history view model fill the list.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityHistoryListBinding
import com.elririx.webbrowser.model.viewmodel.HistoryListViewModel

class HistoryListActivity : BaseActivity() {

    private lateinit var bookMarkListViewModel: HistoryListViewModel
    private val binding by binding<ActivityHistoryListBinding>(R.layout.activity_history_list)


    override fun initView() {
        setupTootbar(binding.toolbar)
        // The view model must be assigned before initAdapter is called, because reading the
        // lateinit field earlier throws.
        bookMarkListViewModel = HistoryListViewModel(this, binding)
        bookMarkListViewModel.initAdapter()


    }





}
