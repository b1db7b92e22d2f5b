/*
 * A video fragment that keeps its inflated view across view recreations and loads its data only
 * once. initView builds the view through the parent on the first call and returns the cached view
 * after that. initData runs the parent's loading on the first pass and only refreshes the list on
 * later passes.
 */
package com.elririx.view.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class KeepInMemoryDopamVideoFragment: DopamVideoFragment() {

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
            // A freshly built view has no data yet, so the flag is cleared to let the next
            // initData run the full load.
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
        else{
            // The view and its data are kept, so only the list is redrawn.
            dopamRecycleViewLayout.notifyDataSetChanged()
        }
    }

    companion object{
        fun create(realIndex: Int): KeepInMemoryDopamVideoFragment {
            val fragment = KeepInMemoryDopamVideoFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
