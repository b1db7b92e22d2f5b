/*
 * Shows a pull-to-refresh list of dopam items from DopamNewsStream, mixing ads into each fetched
 * batch. The init block reads the flush mode, inflates the layout, creates the adapter and wires
 * the refresh, load-more and click listeners. A pull refresh either replaces the list or prepends
 * the new batch, and load-more appends one. Each fetch first bumps fetchCount, which is stamped on
 * the new items and decides whether ads are mixed in. index runs across batches, so ad spacing
 * carries over from one batch to the next.
 */
package com.elririx.view.component.dopamList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.news.services.dopam.DopamNewsStream
import com.elririx.view.R
import com.elririx.view.component.ad.AdProvider
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.databinding.DopamRecycleViewBinding
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.api.RefreshHeader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * A FrameLayout whose only child is the inflated refresh layout wrapping the RecyclerView;
 * subclasses can hook startRefresh and refreshComplete.
 */
@Suppress("DEPRECATION")
open class DopamRecycleViewLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * Bumped by the refresh and load-more listeners before fetching; firstIn uses it unchanged, so
     * history items get 0.
     */
    private var fetchCount: Int = 0
    var loadMoreCount: Int = 0
    var freshCount: Int = 0

    /**
     * Caps ads per batch at floor(batch size / this), e.g. 10 items with 3 gives at most 3 ads.
     */
    var minAdInterval: Int = 3

    /**
     * Used as the modulus on index, so it must not be 0; an ad follows each item whose running
     * index is a multiple of it.
     */
    var avgAdInterval: Int = 3

    /**
     * -1 turns ads off; otherwise ads start once fetchCount exceeds it, e.g. 2 means from the
     * third fetch on.
     */
    var preventAdIfFetchTimesLessThen: Int = -1

    /**
     * Only appears in the ad-insertion log line.
     */
    var fragmentTitle: String = ""

    // 到达 Int.MAX_VALUE 时归零
    var index: Int = 0
        set(value) {
            // Wrapping to 0 restarts the spacing count. Example with avgAdInterval 3: a 4-item
            // batch leaves index at 4, so the next batch gets its ad after its 2nd item.
            field = if (value == Int.MAX_VALUE) 0 else value
        }

    /**
     * 点击列表项目后的回调函数
     */
    var onItemClick: ((item: DopamItemModel) -> Unit)? = null

    /**
     * Any value other than ADD_TO_TOP behaves as NORMAL and replaces the list on refresh.
     */
    private var flushModel: String = DOPAM_LIST_FLUSH_MODEL_NORMAL

    private val binding: DopamRecycleViewBinding
    private val adapter: DopamVideoQuickAdapter

    /**
     * dopamTitle and dopamKeyword go to DopamNewsStream.fetch, and the keyword alone goes to
     * history; set them before firstIn or any refresh.
     */
    var dopamTitle: String = ""
    var dopamKeyword: String = ""

    fun isEnablePullToRefresh(canReFresh: Boolean) {
        binding.refreshLayout.setEnableRefresh(canReFresh)
    }

    /**
     * A null argument installs a new RefreshHeaderView built on this view's context.
     */
    fun setRefreshHeaderView(refreshHeaderView: RefreshHeader?) {
        (refreshHeaderView?.let {
            binding.refreshLayout.setRefreshHeader(it)
        }) ?: run {
            binding.refreshLayout.setRefreshHeader(RefreshHeaderView(context))
        }
    }

    /**
     * Shows cached history for the keyword with ads merged. If the result is null or empty, or the
     * call throws, it falls back to reFlush and a network refresh.
     */
    suspend fun firstIn() {
        try {
            val result = DopamNewsStream.history(dopamKeyword)
            if (result.isNullOrEmpty()) {
                reFlush()
            } else {
                val itemList =
                    mergeAd(DopamItemModel.newsContentModel2DopamVideoModel(result, fetchCount))
                adapter.setList(itemList)
            }
        } catch (e: Throwable) {
            reFlush()
        }
    }

    fun reFlush() {
        adapter.recyclerView.run {
            scrollToPosition(0)
            // autoRefresh plays the header animation and fires the refresh listener set in
            // initEasyLayout.
            binding.refreshLayout.autoRefresh()
        }
    }

    fun notifyDataSetChanged() {
        adapter.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun setItemClick() {
        adapter.setOnItemClickListener { _, _, position ->
            if (position < adapter.data.size) {
                val dopamItem = adapter.data[position] as DopamItemModel
                // Records which fetch the clicked item came from, using its fetchCount.
                EventTracking.EventBuilder("click_dopam_item_in_which_fetch_num")
                    .addParam("fetch_num", "第${dopamItem.fetchCount}刷")
                    .send(context, true)
                when (dopamItem.type) {
                    // Ad items pass the click to their advertising object and skip isClicked and
                    // onItemClick.
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_LARGE_IMAGE,
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_IMAGE_ONE,
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_IMAGE_THREE,
                    DopamVideoQuickAdapter.DopamItemType.AD_CONTAINER_VIEW,
                    -> dopamItem.advertising?.onClick(binding.refreshLayout)

                    else -> {
                        dopamItem.isClicked.set(true)
                        onItemClick?.invoke(dopamItem)
                    }
                }
            }
        }
    }

    val multiTypeDelegate
        get() = adapter.getMultiTypeDelegate()

    private fun add2ViewGroup() {
        // -1 is MATCH_PARENT for both width and height.
        addView(binding.root, ViewGroup.LayoutParams(-1, -1))
    }

    private fun initEasyLayout() {
        // Paging is left to the adapter's loadMoreModule, so only refresh is handled here.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            startRefresh()
            // Both counters rise before the fetch, so the new batch and mergeAd see the new
            // fetchCount.
            fetchCount += 1
            freshCount += 1
            if (flushModel == DOPAM_LIST_FLUSH_MODEL_ADD_TO_TOP) {
                refreshAddToTop()
            } else {
                refresh()
            }
        }
    }

    /**
     * Empty hook, run at the start of each pull refresh.
     */
    open fun startRefresh() {}

    private fun initAdapter() {
        adapter.loadMoreModule.run {
            // Load-more fires once the user scrolls within this many items of the end.
            preLoadNumber = AUTO_LOAD_MORE_SIZE
            setOnLoadMoreListener {
                fetchCount += 1
                loadMoreCount += 1
                loadMore()
            }
        }
    }

    private fun bindAdapterToRecyclerView() {
        adapter.run {
            // Without an item animator, setList and addData swap rows with no change animation.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = this
            binding.recyclerView.setHasFixedSize(true)
        }
    }

    private fun refresh() {
        MainScope().launch {
            try {
                DopamNewsStream.fetch(dopamTitle, dopamKeyword)
                    .run {
                        DopamItemModel.newsContentModel2DopamVideoModel(this, fetchCount)
                            .run { mergeAd(this) }
                            .run { adapter.setList(this) }
                    }
            } catch (t: Throwable) {
                // An EmptyContentError gets the "no more news" text; any other error gets the
                // generic failure text.
                showWarningDialog(resources.getString(if (t is DopamNewsStream.EmptyContentError) R.string.no_more_news_for_now_try_later else R.string.fetch_news_list_failed))
                refreshComplete()
            }
            // On success this call closes the header.
            refreshComplete()
        }

    }

    private fun refreshAddToTop() {
        MainScope().launch {
            try {
                DopamNewsStream.fetch(dopamTitle, dopamKeyword)
                    .run {
                        DopamItemModel.newsContentModel2DopamVideoModel(this, fetchCount)
                            .run { mergeAd(this) }
                            .run { adapter.addData(0, this) }
                        // New items sit at position 0, so scrolling up makes them visible.
                        adapter.recyclerView.scrollToPosition(0)
                    }
            } catch (t: Throwable) {
                showWarningDialog(resources.getString(if (t is DopamNewsStream.EmptyContentError) R.string.no_more_news_for_now_try_later else R.string.fetch_news_list_failed))
                refreshComplete()
            }
            refreshComplete()
        }
    }

    open fun refreshComplete() {
        binding.refreshLayout.finishRefresh()
    }


    private fun loadMore() {
        MainScope().launch {
            try {
                DopamNewsStream.fetch(dopamTitle, dopamKeyword)
                    .run {
                        DopamItemModel.newsContentModel2DopamVideoModel(this, fetchCount)
                            .run { mergeAd(this) }
                            .run { adapter.addData(this) }
                        // On success this reopens paging; loadMoreFail below shows the module's
                        // failure state instead.
                        adapter.loadMoreModule.loadMoreComplete()
                    }
            } catch (t: Throwable) {
                when (t) {
                    is DopamNewsStream.EmptyContentError -> {
                        showWarningDialog(resources.getString(R.string.no_more_news_for_now_try_later))
                    }
                    else -> {
                        showWarningDialog(resources.getString(R.string.fetch_news_list_failed))
                    }
                }
                adapter.loadMoreModule.loadMoreFail()
            }

        }
    }

    private fun mergeAd(list: List<DopamItemModel>): List<DopamItemModel> {
        // Example with the limit set to 1: fetchCount 1 gives no ads, fetchCount 2 gets ads.
        return if (fetchCount > preventAdIfFetchTimesLessThen && preventAdIfFetchTimesLessThen != -1) {
            // Passes a copy, so removeAt in the insert loop leaves the caller's list intact.
            insertAdItem2DopamList(list.toMutableList())
        } else {
            list
        }
    }

    private fun showWarningDialog(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * 往新闻列表插入广告
     */
    private fun insertAdItem2DopamList(
        data: MutableList<DopamItemModel>,
    ): List<DopamItemModel> {
        if (data.isEmpty()) return mutableListOf()
        val newsSize = data.size.toDouble()
        // adSize is only a quota; where ads land depends on index and avgAdInterval.
        val adSize = floor(newsSize / minAdInterval).toInt()
        Logger.d(
            "频道 $fragmentTitle 新增: ${data.size}  需要插入 ${adSize} 条广告 每 ${avgAdInterval} 条新闻插入1条广告"
        )
        val effectiveList: MutableList<DopamItemModel> = mutableListOf()
        var count = adSize
        // Trace with 10 items, avgAdInterval 3, index 0: ads follow items 3, 6 and 9, giving 13
        // entries and using the quota of 3.
        while (data.isNotEmpty()) {
            effectiveList.add(data.removeAt(0))
            index += 1
            if ((index % avgAdInterval) == 0 && count > 0) {
                (AdProvider.getDopamItem(context) ?: continue).run {
                    effectiveList.add(this)
                }
                count -= 1
            }
        }
        // Adds at most one trailing ad, however much quota is left.
        if (count > 0) {
            AdProvider.getDopamItem(context)?.run { effectiveList.add(this) }
        }
        return effectiveList
    }


    private fun umengEventDuration(eventName: String, duration: Long) {

        EventTracking.EventBuilder(eventName)
            .addParam(
                "duration", when {
                    // Buckets milliseconds into 0 to 5, e.g. 1500 gives 2; negative values give 0.
                    duration < 500 -> 0
                    duration in 500..999 -> 1
                    duration in 1000..1999 -> 2
                    duration in 2000..2999 -> 3
                    duration in 3000..3999 -> 4
                    else -> 5
                }.toString()
            )
            .send(context, true)
    }

    companion object {
        //刷新时把新内容插入到列表顶部
        private const val DOPAM_LIST_FLUSH_MODEL_ADD_TO_TOP: String = "ADD_TO_TOP"
        private const val DOPAM_LIST_FLUSH_MODEL_NORMAL: String = "NORMAL"
        private const val AUTO_LOAD_MORE_SIZE = 5
    }

    init {

        // When this metadata key is absent, flushModel stays NORMAL.
        val  flushMode =    AppSettingsProvider.model?.metadata?.getString("dopam_list_flush_model")
        flushMode?.let {
            this.flushModel = it
        }
        // Inflated with no parent; add2ViewGroup attaches it with full-size params.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dopam_recycle_view, null, false
        )
        adapter = DopamVideoQuickAdapter()
        // binding and adapter must exist before these calls, since each listener set up below uses
        // them.
        add2ViewGroup()
        initEasyLayout()
        initAdapter()
        bindAdapterToRecyclerView()
        setItemClick()
    }
}
