/*
 * Shows a pull-to-refresh, infinitely scrolling list of Baidu CPU content and ads inside a
 * FrameLayout, using NativeCPUManager with this view as its listener. Pull-to-refresh and the
 * adapter's load-more module each set page and fetchMethod, then call loadAd. The asynchronous
 * onAdLoaded and onAdError callbacks read fetchMethod back to decide whether to replace, prepend
 * or append rows, and which spinner to stop. The list is trimmed to ADAPTER_DATA_CAPACITY before
 * each insert, and clicks go either to onItemClick or to the SDK.
 */
package com.elririx.baidu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.google.android.material.snackbar.Snackbar
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.baidu.data.model.BaiDuCpuModel
import com.elririx.baidu.fragment.BaiDuCpuAdFragment
import com.elririx.baidu.view.BaiDuNativeQuickAdapter.ItemType
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.component.dopamList.RefreshHeaderView
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.databinding.BaiduRecycleViewBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader

open class BaiDuNativeRecycleViewLayout(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val baiduCpuAppId: String?,
    val keyWord: String?
) :
    FrameLayout(ctx, attrs, defStyleAttr), NativeCPUManager.CPUAdListener {

    /**
     * Used when inflated from XML: no app id and no keyword, so every request falls back to
     * RECOMMEND_CHANNEL.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0, null, null)

    /**
     * Page number sent with each loadAd; refresh resets it to 1, load-more increments it, and a
     * failed load-more decrements it again.
     */
    private var page = 1

    private val binding = DataBindingUtil.inflate<BaiduRecycleViewBinding>(
        LayoutInflater.from(context), R.layout.baidu_recycle_view, null, false
    )
    private val adapter = BaiDuNativeQuickAdapter()
    private var nativeCPUManager: NativeCPUManager? = null

    companion object {
        const val ADAPTER_DATA_CAPACITY = 128

        private const val AUTO_LOAD_MORE_SIZE = 5
        private const val BAIDU_LIST_FLUSH_MODEL_ADD_TO_TOP = "ADD_TO_TOP"
        private const val BAIDU_LIST_FLUSH_MODEL_NORMAL = "NORMAL"
    }

    var fragmentTitle: String = ""
        set(value) {
            field = value
        }
    var loadMoreCount = 0
    var freshCount = 0

    private var fetchCount = 0
    /**
     * Written just before each loadAd and read when the callback arrives, so the result is handled
     * according to the most recently started request.
     */
    private var fetchMethod: FetchMethod = FetchMethod.REFRESH
    /**
     * Read once at construction; any value other than "ADD_TO_TOP", including a missing setting,
     * selects the normal replace-on-refresh behaviour.
     */
    private val flushModel =
        AppSettingsProvider.model?.metadata?.getString("baidu_native_list_flush_model")
            ?: BAIDU_LIST_FLUSH_MODEL_NORMAL


    var index: Int
        get() = index_
        set(value) {
            // Int.MAX_VALUE wraps to 0 instead of being stored.
            index_ = if (value == Int.MAX_VALUE)
                0
            else
                value
        }

    private var index_ = 0

    var onItemClick: ((model: BaiDuCpuModel) -> Unit)? = null

    /**
     * The binding must be attached and the adapter wired before initBaiDu, because initBaiDu
     * issues the first request, whose result is delivered into the adapter.
     */
    init {
        add2ViewGroup()
        initEasyLayout()
        initAdapter()
        bindAdapterToRecyclerView()
        setItemClick()
        initBaiDu()
    }

    val multiTypeDelegate
        get() = adapter.getMultiTypeDelegate()

    fun isEnablePullToRefresh(canReFresh: Boolean) {

        binding.refreshLayout.setEnableRefresh(canReFresh)
    }

    fun firstIn() {
        reFlush()
    }

    /**
     * Jumps to the top first, so the refresh header is visible; autoRefresh then fires the
     * OnRefreshListener set in initEasyLayout.
     */
    fun reFlush() {
        adapter.recyclerView.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }

    fun setRefreshHeaderView(refreshHeaderView: RefreshHeader?) {

        // Passing null installs a fresh default RefreshHeaderView.
        refreshHeaderView?.let {
            binding.refreshLayout.setRefreshHeader(it)
        } ?: binding.refreshLayout.setRefreshHeader(RefreshHeaderView(context))
    }

    private fun setItemClick() {
        adapter.apply {

            // The position guard ignores taps outside the current data.
            setOnItemClickListener { adapter, view, position ->

                if (position < adapter.data.size) {

                    val dataList = adapter.data

                    val baiDuCpuModel = dataList[position] as BaiDuCpuModel

                    when (baiDuCpuModel.itemType) {

                        // Content items are handed to the host's callback; ad items let the SDK
                        // handle the click on the tapped view.
                        ItemType.ONE_PIC_LAYOUT,
                        ItemType.THREE_PIC_LAYOUT,
                        ItemType.VIDEO_LAYOUT -> onItemClick?.invoke(baiDuCpuModel)

                        ItemType.AD_BIG_PIC_LAYOUT,
                        ItemType.AD_THREE_PIC_LAYOUT -> baiDuCpuModel.cpuData.handleClick(
                            view
                        )

                        else -> {

                        }
                    }

                    // Set for every in-range tap, whatever the item type, including types with no
                    // click action.
                    baiDuCpuModel.isClicked = true
                }
            }
        }
    }

    private fun add2ViewGroup() {
        addView(binding.root, ViewGroup.LayoutParams(-1, -1))
    }

    private fun initEasyLayout() {
        binding.refreshLayout.apply {
            // Paging is handled by the adapter's load-more module, so the refresh layout only
            // handles pull-down.
            setEnableLoadMore(false)
            setOnRefreshListener {
                // Subclass hook, run before fetchMethod is set and the request goes out.
                startRefresh()
                fetchCount++
                freshCount++

                if (flushModel == BAIDU_LIST_FLUSH_MODEL_ADD_TO_TOP) {
                    refreshAddToTop()
                } else {
                    refresh()
                }

                EventTracking.EventBuilder("baidu_cpu_event")
                    .addParam("keyword", keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL)
                    .addParam("action", "flush_list")
                    .addParam("num", 1).send(this@BaiDuNativeRecycleViewLayout.context, true)
            }
        }
    }

    private fun initAdapter() {
        adapter.apply {
            loadMoreModule.apply {
                // The adapter's load-more module receives AUTO_LOAD_MORE_SIZE (5) as its preload
                // count.
                preLoadNumber = AUTO_LOAD_MORE_SIZE
                setOnLoadMoreListener {
                    fetchCount++
                    loadMoreCount++
                    loadMore()
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("keyword", keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL)
                        .addParam("action", "load_more_list")
                        .addParam("num", 1)
                        .send(this@BaiDuNativeRecycleViewLayout.context, true)
                }
            }
        }
    }

    private fun bindAdapterToRecyclerView() {
        binding.recyclerView.apply {
            // With no item animator, the bulk insertions and removals in onAdLoaded and
            // checkAdapter are not animated.
            itemAnimator = null
            adapter = this@BaiDuNativeRecycleViewLayout.adapter
            setHasFixedSize(true)
        }
    }

    private fun refresh() {
        page = 1
        fetchMethod = FetchMethod.REFRESH

        nativeCPUManager?.loadAd(page, keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL, true)
    }

    private fun refreshAddToTop() {
        page = 1
        fetchMethod = FetchMethod.REFRESH_TO_TOP
        nativeCPUManager?.loadAd(page, keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL, true)

    }


    /**
     * Empty by default; subclasses can react to a user or programmatic refresh.
     */
    open fun startRefresh() {

    }

    /**
     * Overrides must still stop the header, otherwise the refresh spinner keeps running after a
     * result or an error.
     */
    open fun refreshComplete() {

        binding.refreshLayout.finishRefresh()
    }

    private fun loadMore() {

        page++
        fetchMethod = FetchMethod.LOAD_MORE
        nativeCPUManager?.loadAd(page, keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL, true)
    }

    private fun showWarningDialog(msg: String) {

        Snackbar.make(
            binding.root,
            msg,
            Snackbar.LENGTH_LONG
        ).show()
    }

    // 按时长区间上报事件
    private fun umengEventDuration(eventName: String, duration: Long) {
        // Buckets by milliseconds: for example, 1500 gives 2, 3999 gives 4, and 4000 or more stays
        // at 5; negative values fall into 0.
        var durationIndex = 5
        if (duration < 500) {
            durationIndex = 0
        } else if (duration in 500..999) {
            durationIndex = 1
        } else if (duration in 1000..1999) {
            durationIndex = 2
        } else if (duration in 2000..2999) {
            durationIndex = 3
        } else if (duration in 3000..3999) {
            durationIndex = 4
        }
        EventTracking.EventBuilder(eventName)
            .addParam("duration", durationIndex.toString())
            .send(context, true)
    }

    private fun initBaiDu() {
        val requestBuilder = CPUAdRequest.Builder()
        requestBuilder.setDownloadAppConfirmPolicy(1)



        // Tags SDK requests with the id from BaiDuSDKUtils.outerId.
        requestBuilder.setCustomUserId(BaiDuSDKUtils.outerId)

        nativeCPUManager = NativeCPUManager(
            context,
            baiduCpuAppId,
            this
        )

        nativeCPUManager?.setRequestParameter(requestBuilder.build())
        nativeCPUManager?.setPageSize(20) // 设置请求数据个数

        nativeCPUManager?.setRequestTimeoutMillis(5000) // 设置请求超时时长
        // fetchCount is still 0 here and fetchMethod is still REFRESH, so this first result
        // replaces the list in onAdLoaded.
        nativeCPUManager?.loadAd(
            fetchCount,
            keyWord?.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL,
            true
        ) // 请求广告
    }

    override fun onAdLoaded(p0: MutableList<IBasicCPUData>) {
        // Replaces the whole list, so the trim done by checkAdapter has no lasting effect on this
        // path.
        if (fetchMethod == FetchMethod.REFRESH) {
            checkAdapter()
            adapter.setList(handleData(p0))
            refreshComplete()
        }

        // Prepends new rows; for example, with 140 rows, 12 are first removed from the end, then
        // one page is inserted at 0.
        if (fetchMethod == FetchMethod.REFRESH_TO_TOP) {
            checkAdapter()
            adapter.addData(0, handleData(p0))
            adapter.recyclerView.scrollToPosition(0)
            refreshComplete()
        }

        // Appends to the end and tells the load-more module to accept the next trigger.
        if (fetchMethod == FetchMethod.LOAD_MORE) {
            checkAdapter()
            adapter.addData(handleData(p0))
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onAdError(p0: String?, p1: Int) {

        // A failed refresh keeps the current rows and only stops the header.
        if (fetchMethod == FetchMethod.REFRESH || fetchMethod == FetchMethod.REFRESH_TO_TOP) {
            refreshComplete()
            EventTracking.EventBuilder("baidu_cpu_event")
                .addParam("action", "flush_list")
                .addParam("error", p0)
                .send(context, true)

        } else {
            // Restores the page number, so the next load-more asks for the same page again.
            page--
            adapter.loadMoreModule.loadMoreFail()
            EventTracking.EventBuilder("baidu_cpu_event")
                .addParam("action", "load_more_list")
                .addParam("error", p0)
                .send(context, true)
        }

        // Both kinds of failure also show a long Snackbar over the list.
        showWarningDialog(resources.getString(R.string.fetch_news_list_failed))
    }

    /**
     * Removes the oldest items (from the end after an add-to-top refresh, otherwise from the front)
     * until at most ADAPTER_DATA_CAPACITY (128) remain. It runs before new data is added, so the
     * list can briefly hold 128 plus one page.
     */
    private fun checkAdapter() {
        while (adapter.itemCount > ADAPTER_DATA_CAPACITY) {
            adapter.removeAt(if (fetchMethod == FetchMethod.REFRESH_TO_TOP) adapter.data.lastIndex else 0)
        }
    }

    override fun onVideoDownloadSuccess() {

    }

    override fun onVideoDownloadFailed() {

    }

    override fun onDisLikeAdClick(p0: Int, p1: String?) {

    }

    private fun handleData(data: List<IBasicCPUData>): List<BaiDuCpuModel> {

        // Unrecognised item types are dropped, so a page of 20 can add fewer rows, or none at all.
        return data.map { BaiDuCpuModel.toModel(it) }
            .filter { it.itemType != ItemType.UN_KNOW }

    }

    /**
     * Tells the shared onAdLoaded and onAdError callbacks which request they are answering.
     */
    enum class FetchMethod {
        REFRESH, REFRESH_TO_TOP, LOAD_MORE
    }
}
