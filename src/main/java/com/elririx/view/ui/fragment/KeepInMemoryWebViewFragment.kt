/*
 * A web view fragment that keeps its inflated view across view recreations and runs the parent's
 * data setup only once. initView caches the first view the parent builds, and initData checks
 * hasInit to skip later passes.
 */
package com.elririx.view.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class KeepInMemoryWebViewFragment: WebViewFragment() {
    private var cashView: View? = null
    var hasInit = false

    override fun getPageName(): String {
        return super.getPageName()+"-IN_MEMORY"
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (cashView == null){
            // A freshly built view has no data yet, so the next initData must run the full setup.
            hasInit = false
            cashView = super.initView(inflater, container, savedInstanceState)
        }
        return cashView!!
    }
    override fun initData() {
        if (!hasInit){
            hasInit = true
            super.initData()
        }
    }

    /**
     * Left empty, so the parent's version of this hook never runs for this fragment.
     */
    override fun onDestroyViewOverride() {
    }

    companion object{
        fun create(realIndex: Int): KeepInMemoryWebViewFragment {
            val fragment = KeepInMemoryWebViewFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
