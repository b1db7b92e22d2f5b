/*
 * A news list channel built on DopamRecycleViewLayout. initView takes the list from the binding
 * and makes the floating button refresh it. initData copies the title, keyword and ad spacing from
 * the view model into the list, applies pull-to-refresh and hooks item clicks. It then adds the
 * item layouts registered in the companion and hands the list to the view model. A click records
 * the item in DopamDataModel and opens its detail URL. The layout table is static, so a
 * registration reaches every list set up afterwards.
 */
package com.elririx.view.ui.fragment

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamItemModel
import com.elririx.view.component.dopamList.DopamRecycleViewLayout
import com.elririx.view.databinding.FragmentDopamListBinding
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.ui.fragment.model.DopamVideoFragmentViewModel
import com.elririx.view.utils.RouteUtils

/**
 * 多巴胺新闻列表频道：下拉刷新、加载更多、列表中插入广告，点击进入详情页
 */
open class DopamVideoFragment : KnewDataBindingBaseFragment<FragmentDopamListBinding>() {
    companion object {

        /**
         * Shared across all instances: layouts registered here apply to every list created
         * afterwards.
         */
        private val layouts = SparseIntArray()

        /**
         * 替换多巴胺 item 布局
         */
        fun replaceLayoutInDopamItem(type: Int, layoutResID: Int) {
            // Registering the same type twice keeps the later layout. Lists whose initData has
            // already run are not changed.
            layouts.put(type, layoutResID)
        }

        /**
         * canReFresh defaults to true and travels in the arguments alongside realIndex.
         */
        fun create(realIndex: Int, canReFresh: Boolean = true): DopamVideoFragment {
            val fragment = DopamVideoFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            bundle.putBoolean("canReFresh", canReFresh)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutId: Int = R.layout.fragment_dopam_list

    private val viewModel: DopamVideoFragmentViewModel by viewModels()

    lateinit var dopamRecycleViewLayout: DopamRecycleViewLayout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.initView(inflater, container, savedInstanceState)
        dopamRecycleViewLayout = dataBinding.dopamRecycleViewLayout
        // The floating button triggers the same path as the host calling reFlush.
        dataBinding.floatingBtn.setOnClickListener { reFlush() }
        return view
    }

    override fun initData() {
        dopamRecycleViewLayout.apply {
            fragmentTitle = getPageName()
            dopamTitle = viewModel.dopamTitle
            dopamKeyword = viewModel.dopamKeyword
            minAdInterval = viewModel.minAdInterval
            avgAdInterval = viewModel.avgAdInterval
            preventAdIfFetchTimesLessThen = viewModel.preventAdIfFetchTimesLessThen
            isEnablePullToRefresh(baseFragmentViewModel.canReFresh)
            setRefreshHeaderView(null)
            onItemClick = { onItemClick(it) }
        }
        replaceLayoutInDopamItem()
        // The button is shown only when the channel flag is true. When the flag is off, the call
        // returns at once and the button keeps the visibility it already has.
        showOrHiddenFloatingBtn(viewModel.isShowFloatingBtn.value == true)
        // Runs last, after the list is configured: shows the cached history or refreshes.
        viewModel.initDopamRecycleViewLayout(dopamRecycleViewLayout)
    }

    /**
     * Callers can hide or show the button later, but only while the channel flag is on.
     */
    fun showOrHiddenFloatingBtn(showOrHidden: Boolean) {
        // The channel flag gates the button: when it is off, the button stays hidden.
        if (viewModel.isShowFloatingBtn.value != true) {
            return
        }
        dataBinding.floatingBtn.isVisible = showOrHidden
    }

    /**
     * 打开新闻详情，并记下当前条目供详情页的离开事件使用
     */
    protected fun onItemClick(item: DopamItemModel) {
        // This is recorded before the URL check. An item without a detail URL still becomes the
        // current item, even though nothing opens.
        DopamDataModel.dopamItemModel = item
        item.detailUrl?.let {
            RouteUtils.forwardToDetail(
                activity,
                url = it,
                pageTitle = item.title ?: "",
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
        dopamRecycleViewLayout.reFlush()
    }

    private fun replaceLayoutInDopamItem() {
        // Each registered type is added to the list's multi-type delegate. When the delegate is
        // null, the loop adds nothing.
        for (key in layouts.keyIterator()) {
            dopamRecycleViewLayout.multiTypeDelegate?.addItemType(key, layouts.get(key))
        }
    }

    /**
     * The counts are read as strings at the moment the event is built. For example, two refreshes
     * give flush_list_times "2".
     */
    override fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
        eventBuilder.addParam("type", "dopam")
        eventBuilder.addParam("flush_list_times", dopamRecycleViewLayout.freshCount.toString())
        eventBuilder.addParam("load_more_list_times", dopamRecycleViewLayout.loadMoreCount.toString())
    }
}
