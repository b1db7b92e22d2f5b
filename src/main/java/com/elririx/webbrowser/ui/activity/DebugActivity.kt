/*
 * Debug screen: shows the layout from activity_debug with its toolbar, then creates a
 * DebugViewModel and binds it to that layout's binding.
 */
package com.elririx.webbrowser.ui.activity

import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityDebugBinding
import com.elririx.webbrowser.model.viewmodel.DebugViewModel

class DebugActivity : BaseActivity() {
    private val binding : ActivityDebugBinding by binding(R.layout.activity_debug)
    private lateinit var debugViewModel: DebugViewModel

    override fun initView() {
        setupTootbar(binding.toolbar)
        debugViewModel = DebugViewModel(this)
        debugViewModel.bindTo(binding)
    }
}
