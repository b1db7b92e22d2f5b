/*
 * Builds a debug screen with four tabs. The first tab shows rows built from the view model's
 * dataList. The other three tabs share one lookup panel, where a typed key is resolved through
 * viewModel.getSettinsValue. Picking a tab clears both panels before showing its own, and tabs 1
 * to 3 also set viewModel.type.
 */
package com.elririx.view.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.elririx.view.R
import com.elririx.view.databinding.ActivityDebugBinding
import com.elririx.view.databinding.WidgetDebugItemBinding
import com.elririx.view.ui.activity.base.BaseToolbarActivity
import com.elririx.view.ui.activity.model.DebugViewModel
import com.elririx.view.utils.ToastUtils
import androidx.databinding.DataBindingUtil

class DebugActivity : BaseToolbarActivity<ActivityDebugBinding>() {
    companion object {
        fun intentForLaunch(ctx: Context): Intent {
            return Intent(ctx, DebugActivity::class.java)
        }
    }

    val viewModel: DebugViewModel by viewModels()

    override fun activityName(): String {
        return "DeBug"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_debug
    }

    override fun initViewModel() {
        initTabLayout()
        settingsBtn()
        viewModel.initList()
    }

    override fun initExtra() {
        // One row is added for each dataList entry, with the key as title and the value as
        // content. Rows are appended, so running this again would add them twice.
        viewModel.dataList.forEach {
            addItemView(it.key,it.value)
        }
    }

    fun addItemView(title:String,content:String) {
        // Inflated with no parent, so the root's layout params from XML are dropped, and addView
        // gives the row the group's default params.
        val view = DataBindingUtil.inflate<WidgetDebugItemBinding>(layoutInflater,R.layout.widget_debug_item,
            null,false)
        view.tvTitle.text = title
        view.tvContent.text = content
        dataBinding.llItemGroup.addView(view.root)
    }

    private fun settingsBtn() {
        dataBinding.btnSearch.setOnClickListener {
            // Blank input only shows a toast and leaves the previous result in place.
            if (dataBinding.edSettings.text.toString().isEmpty()) {
                ToastUtils.toast("输入内容")
                return@setOnClickListener
            }
            val value = viewModel.getSettinsValue(dataBinding.edSettings.text.toString())
            // A null or empty result shows a fixed placeholder, so each search visibly changes the
            // result line.
            if (value.isNullOrEmpty()) {
                dataBinding.tvSettings.text = "空"
            }else {
                dataBinding.tvSettings.text = value
            }
        }
    }

    private fun initTabLayout() {
        listOf(
            "基础",
            "KCS",
            "友盟",
            "火山"
        ).forEach {
            val tab = dataBinding.tabLayout.newTab()
            tab.text = it
            dataBinding.tabLayout.addTab(tab)
        }

        // The listener is attached after the tabs are added, so it does not fire for the tab
        // TabLayout selects on the first addTab. The starting panel visibility comes from the
        // layout.
        dataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.position) {
                    // Position 0 leaves viewModel.type untouched, so it keeps whichever type was
                    // chosen last.
                    0 -> {
                        clearAll()
                        dataBinding.tab1Sc.visibility = View.VISIBLE
                    }
                    1 -> {
                        clearAll()
                        dataBinding.tabOtherLl.visibility = View.VISIBLE
                        viewModel.type = DebugViewModel.Type.KCS
                    }
                    2 -> {
                        clearAll()
                        dataBinding.tabOtherLl.visibility = View.VISIBLE
                        viewModel.type = DebugViewModel.Type.UMENG
                    }
                    3 -> {
                        clearAll()
                        dataBinding.tabOtherLl.visibility = View.VISIBLE
                        viewModel.type = DebugViewModel.Type.VOLCENGINE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Resets both panels and the lookup fields, so a result for one type never stays visible under
     * another tab.
     */
    private fun clearAll() {
        dataBinding.tab1Sc.visibility = View.GONE
        dataBinding.tabOtherLl.visibility = View.GONE
        dataBinding.edSettings.setText("")
        dataBinding.tvSettings.text = ""
    }
}
