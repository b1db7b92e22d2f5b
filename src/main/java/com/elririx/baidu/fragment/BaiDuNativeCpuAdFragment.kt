/*
 * Shows a Baidu CPU native content feed inside a fragment. initView resolves an app id and, only
 * when one is found, builds a BaiDuNativeRecycleViewLayout and adds it to the root layout.
 * initData then wires item clicks, pull-to-refresh and the floating button, applies the item
 * layouts registered in the companion, and calls firstIn. The layout property is lateinit, so
 * initData, reFlush and addExtraParams check whether it was assigned before touching it. Layout
 * overrides live in a companion SparseIntArray shared by all instances, and each instance reads
 * them in initData, so they must be registered before that call to apply there.
 */
package com.elririx.baidu.fragment

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.core.view.isVisible
import com.elririx.baidu.data.model.BaiDuCpuModel
import com.elririx.baidu.view.BaiDuNativeRecycleViewLayout
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.main.MainDataModel
import com.elririx.view.utils.RouteUtils
import com.orhanobut.logger.Logger

open class BaiDuNativeCpuAdFragment : BaiDuBaseFragment() {
    companion object {

        /**
         * Maps item type to layout resource id. Putting an existing type overwrites the earlier
         * id, so only the last registration for a type is applied.
         */
        private val layouts = SparseIntArray()

        /**
         * 替换百度CPU item
         */
        fun replaceLayoutInBaiDuNativeItem(type: Int, layoutResID: Int) {
            layouts.put(type, layoutResID)
        }

        /**
         * Arguments go through a Bundle rather than fields because the system recreates fragments
         * with the no-argument constructor and restores only the arguments.
         */
        fun create(
            realIndex: Int, canReFresh: Boolean = true
        ): BaiDuNativeCpuAdFragment {
            val baiDUAdFragment = BaiDuNativeCpuAdFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            bundle.putBoolean("canReFresh", canReFresh)
            baiDUAdFragment.arguments = bundle
            return baiDUAdFragment
        }
    }

    lateinit var baiDuNativeRecycleViewLayout: BaiDuNativeRecycleViewLayout

    //百度CPU广告号
    private val baiduCpuAppId: String
        get() {

            // Recomputed on every read. The channel id wins, then the global config id, else an
            // empty string, which initView treats as missing. For example, a null channel id and a
            // set config id return the config id.
            val appId = baseFragmentViewModel.newsChannelModel.baiduCpuAppId
            if (!appId.isNullOrEmpty()) {
                return appId
            }

            val baiduCpuAppId = MainDataModel.configs.baiduCpuAppId
            if (!baiduCpuAppId.isNullOrEmpty()) {
                return baiduCpuAppId
            }

            return ""

        }


    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = super.initView(inflater, container, savedInstanceState)

        // Returning here leaves the lateinit layout unassigned and nothing added to rootLayout.
        if(baiduCpuAppId.isEmpty()){
            Logger.e("BaiDuNativeCpuAdFragment baiduCpuAppId is nullOrEmpty")
            return view
        }
        baiDuNativeRecycleViewLayout = BaiDuNativeRecycleViewLayout(
            requireContext(), null, 0, baiduCpuAppId, baseFragmentViewModel.newsChannelModel.keyword
        )
        baiDuNativeRecycleViewLayout.setRefreshHeaderView(null)
        dataBinding.rootLayout.addView(
            baiDuNativeRecycleViewLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return view
    }


    override fun initData() {
        // Nothing to set up if initView returned early on an empty app id, because the layout
        // property is lateinit and was never assigned.
        if (!::baiDuNativeRecycleViewLayout.isInitialized) return
        initBaiDuNativeRecycleViewLayout()
        replaceLayoutInBaiDuNativeItem()
        // The argument is the same flag the method checks, so a true flag shows the button and a
        // false flag leaves its visibility untouched.
        showOrHiddenFloatingBtn(baseFragmentViewModel.newsChannelModel.isShowFloatingBtn)
        baiDuNativeRecycleViewLayout.firstIn()
    }

    fun showOrHiddenFloatingBtn(showOrHidden: Boolean) {
        // When the channel disables the floating button, calls have no effect, so later calls with
        // true cannot show it.
        if (!baseFragmentViewModel.newsChannelModel.isShowFloatingBtn) {
            return
        }
        dataBinding.floatingBtn.isVisible = showOrHidden
    }

    /**
     * 初始化新闻列表
     */
    open fun initBaiDuNativeRecycleViewLayout() {
        // A subclass override that skips super loses click routing, the page title and the
        // pull-to-refresh setting.
        baiDuNativeRecycleViewLayout.onItemClick = {
            onItemClick(it)
        }
        baiDuNativeRecycleViewLayout.fragmentTitle = getPageName()
        baiDuNativeRecycleViewLayout.isEnablePullToRefresh(baseFragmentViewModel.canReFresh)
    }

    protected fun onItemClick(itemData: BaiDuCpuModel) {
        // Items with a null url are ignored, so clicking them opens nothing.
        itemData.url?.let {
            RouteUtils.forwardToDetail(
                activity,
                url = it,
                isShowWebSource = baseFragmentViewModel.newsChannelModel.isShowWebSource,
                isShowWebProgress = baseFragmentViewModel.newsChannelModel.isShowWebProgress,
                comeFromFragmentName = getPageName(),
                textZoomSize = null,
                realIndex = baseFragmentViewModel.realIndex,
                webDetailStyle = baseFragmentViewModel.newsChannelModel.webDetailStyle
            )
        }
    }

    override fun reFlush() {
        super.reFlush()
        // The base refresh always runs; the list refreshes only if initView built it.
        if (::baiDuNativeRecycleViewLayout.isInitialized) baiDuNativeRecycleViewLayout.reFlush()
    }

    private fun replaceLayoutInBaiDuNativeItem() {
        // Applies every registered type. If multiTypeDelegate is null, the registrations are
        // silently skipped for this instance.
        for (key in layouts.keyIterator()) {
            baiDuNativeRecycleViewLayout.multiTypeDelegate?.addItemType(
                key, layouts.get(key)
            )
        }
    }

    override fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
        eventBuilder.addParam("type", "baidu_sdk")
        // "type" is always reported; the refresh and load-more counters are added only when the
        // list exists.
        if (!::baiDuNativeRecycleViewLayout.isInitialized) return
        eventBuilder.addParam("flush_list_times", baiDuNativeRecycleViewLayout.freshCount.toString())
        eventBuilder.addParam("load_more_list_times", baiDuNativeRecycleViewLayout.loadMoreCount.toString())
    }
}
