/*
 * Adds data binding and channel event reporting to the base fragment. initView inflates the
 * subclass's layoutId into a binding and reveals a top margin view when the channel's tab bar is
 * not transparent. On every pause the class sends a channel_event with the stay time since the
 * last resume, the previous and current category and channel, and the refresh count. Subclasses
 * can add params through addExtraParams before the event is sent, and afterwards this page is
 * recorded as the previous one in MainDataModel.
 */
package com.elririx.view.ui.fragment.basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.main.MainDataModel
import com.elririx.view.ui.fragment.model.BaseFragmentViewModel
import com.elririx.view.utils.EventDurationUtils
import com.orhanobut.logger.Logger

abstract class KnewDataBindingBaseFragment<DB : ViewDataBinding> : KnewBaseFragment() {
    lateinit var dataBinding: DB
    abstract val layoutId: Int

    val baseFragmentViewModel: BaseFragmentViewModel by viewModels()

    override fun initDataBefore() {
    }

    override fun getPageName(): String {
        // Joins channel type, category title and channel title with hyphens; for example, type 1,
        // category News and channel Top give 1-News-Top.
        return "${baseFragmentViewModel.newsChannelModel.type}-${baseFragmentViewModel.newsCategoryModel.title}-${baseFragmentViewModel.newsChannelModel.title}"
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        if (baseFragmentViewModel.newsChannelModel.isTransparentTopTabBar.not()) {
            try {
                // In a layout without view_margin_top, findViewById returns null and the !!
                // throws; the catch logs this and leaves the layout unchanged.
                dataBinding.root.findViewById<View>(R.id.view_margin_top)!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                Logger.d("没有找到R.id.view_margin_top的")
            }
        }

        return dataBinding.root
    }

    override fun onPause() {
        super.onPause()
        val eventBuilder = EventTracking.EventBuilder("channel_event")
                .addParam("page_name", getPageName())
                .addParam("stay_duration_long", ((System.currentTimeMillis() - recordTime) / 1000))
                .addParam("stay_section", dealRecordTheTime())
                .addParam("previous_category", MainDataModel.previousCategoryName)
                .addParam("previous_channel", MainDataModel.previousChannelName)
                .addParam("category", baseFragmentViewModel.newsCategoryModel.title)
                .addParam("channel", baseFragmentViewModel.newsChannelModel.title)
                .addParam("tab_refresh_times", tabRefreshTimes.toString())
        // Subclass params are added after the common ones and before the send, so they end up in
        // the same event.
        addExtraParams(eventBuilder)
        eventBuilder.send(requireContext(), true)

        // Overwritten only after the event has read the old values, so the next page's pause
        // reports this page as its previous one.
        MainDataModel.previousCategoryName = baseFragmentViewModel.newsCategoryModel.title
        MainDataModel.previousChannelName = baseFragmentViewModel.newsChannelModel.title
    }

    open fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewOverride()
    }

    /**
     * The binding stays assigned after unbind, so any use after the view is destroyed refers
     * to the old binding. A page that keeps its view for reuse overrides this to skip it.
     */
    open fun onDestroyViewOverride() {
        dataBinding.unbind()
    }

    private fun dealRecordTheTime(): String {
        val l = System.currentTimeMillis() - recordTime
        return EventDurationUtils.eventDuration(l)
    }
}
