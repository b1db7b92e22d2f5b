/*
 * Fixes the order in which subclasses set up: initDataBefore runs in onCreate, initView builds the
 * view in onCreateView, and initData runs in onViewCreated once that view exists. On resume the
 * class stamps recordTime and reports a Resume state for the page name. On pause it reports Pause,
 * so subclasses can measure stay time from the last resume.
 */
package com.elririx.view.ui.fragment.basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.utils.EventDurationUtils
import com.orhanobut.logger.Logger

abstract class KnewBaseFragment : Fragment() {
    var recordTime = 0L
    /**
     * Incremented by reFlush; a subclass that overrides reFlush keeps the count only if it calls
     * super.
     */
    var tabRefreshTimes = 0

    abstract fun initData()

    abstract fun initDataBefore()
    abstract fun getPageName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBefore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d("onCreateView: Create new view $this")
        return initView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    open fun onBackPress(): Boolean {
        // False means the fragment did not consume the back press.
        return false
    }

    open fun reFlush() {
        tabRefreshTimes++
    }

    abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    override fun onResume() {
        super.onResume()
        // Read by the subclass's pause handler to compute the stay duration since this resume.
        recordTime = System.currentTimeMillis()

        EventTracking.onFragmentStateChanged(requireContext(), getPageName(), EventTracking.State.Resume)
    }

    override fun onPause() {
        super.onPause()

        EventTracking.onFragmentStateChanged(requireContext(), getPageName(), EventTracking.State.Pause)
    }

    private fun dealRecordTheTime(): String {
        val l = System.currentTimeMillis() - recordTime
        return EventDurationUtils.eventDuration(l)
    }
}
