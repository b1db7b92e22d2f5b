/*
 * Hosts a content widget's fragment inside a data-bound container layout and turns the widget's
 * callbacks into tracking events. A subclass builds the widget in initFragment, stores it in
 * iDPWidget and returns its fragment. initView then places that fragment as the only child in
 * root_layout. Refresh, back press and destroy are forwarded to the stored widget. The ad
 * listener, like the subclass shown, funnels each callback into upEvent, which sends a
 * "pangolin_event" carrying the page name, the action name and any extra params.
 */
package com.elririx.pangolin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPWidget
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.main.KnewView
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment

abstract class PangolinBaseFragment : KnewDataBindingBaseFragment<FragmentContainerBinding>() {

    /**
     * Called on each initView, after the previous widget has been destroyed; the returned fragment
     * becomes the sole child of root_layout.
     */
    abstract fun initFragment(): Fragment

    /**
     * Stays null until a subclass sets it. It is reset to null after destroy, so later refresh,
     * back-press and destroy calls skip it.
     */
    var iDPWidget: IDPWidget? = null
    var childFragment: Fragment? = null

    override val layoutId = R.layout.fragment_container

    override fun initData() {
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.initView(inflater, container, savedInstanceState)

        // initView can run again for a recreated view, so the widget from the earlier view is
        // released before initFragment builds a new one.
        iDPWidget?.destroy()
        iDPWidget = null
        childFragment = initFragment()
        // Drop any previously attached child fragments before adding the new one
        childFragmentManager.beginTransaction().apply {
            for (i in childFragmentManager.fragments) {
                remove(i)
            }
            add(R.id.root_layout, childFragment!!)
        }.commitNowAllowingStateLoss()
        return dataBinding.root
    }

    override fun reFlush() {
        super.reFlush()
        iDPWidget?.refresh()
    }

    override fun onBackPress(): Boolean {
        // The parent's back handling runs only when there is no widget or the widget says it can
        // go back. Otherwise returning true consumes the press and leaves the widget to handle it.
        if (iDPWidget == null || iDPWidget!!.canBackPress()) {
            return super.onBackPress()
        }
        return true
    }

    /**
     * The child fragment manager brings the child's resume and pause with this page's; its
     * visibility and hidden state are passed on by hand.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The widget is released before the superclass teardown runs.
        iDPWidget?.destroy()
        iDPWidget = null
        super.onDestroy()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        childFragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragment?.onHiddenChanged(hidden)
    }

    override fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
        // For the grid subclass this adds type = "pangolin--PangolinGridVideoFragment".
        eventBuilder.addParam("type", "pangolin--${this.javaClass.simpleName}")
    }

    /**
     * Shared with subclasses, which pass it to the widget as its ad listener. Each callback
     * forwards its SDK params under its own action name.
     */
    val iDPAdListener = object : IDPAdListener {
        override fun onDPAdRequest(params: MutableMap<String, Any>?) {
            upEvent("onDPAdRequest", params)
        }

        override fun onDPAdRequestSuccess(params: MutableMap<String, Any>?) {
            upEvent("onDPAdRequestSuccess", params)
        }

        override fun onDPAdRequestFail(
            code: Int,
            msg: String?,
            params: MutableMap<String, Any>?
        ) {
            // The failure code and message travel in the extra string map. A null msg is recorded
            // as "null" by toString.
            upEvent("onDPAdRequestFail", params, hashMapOf("code" to code.toString(), "msg" to msg.toString()))
        }

        override fun onDPAdFillFail(params: MutableMap<String, Any>?) {
            upEvent("onDPAdFillFail", params)
        }

        override fun onDPAdShow(params: MutableMap<String, Any>?) {
            upEvent("onDPAdShow", params)
        }

        override fun onDPAdPlayStart(params: MutableMap<String, Any>?) {
            upEvent("onDPAdPlayStart", params)
        }

        override fun onDPAdPlayPause(params: MutableMap<String, Any>?) {
            upEvent("onDPAdPlayPause", params)
        }

        override fun onDPAdPlayContinue(params: MutableMap<String, Any>?) {
            upEvent("onDPAdPlayContinue", params)
        }

        override fun onDPAdPlayComplete(params: MutableMap<String, Any>?) {
            upEvent("onDPAdPlayComplete", params)
        }

        override fun onDPAdClicked(params: MutableMap<String, Any>?) {
            upEvent("onDPAdClicked", params)
        }
    }

    /**
     * Extra params are added in a fixed order: first page_name and action, then each map entry
     * with its value stringified (null becomes "null"), then the hashMap entries.
     */
    fun upEvent(
        name: String,
        map: Map<String, Any?>? = null,
        hashMap: HashMap<String, String>? = null
    ) {
        val builder = EventTracking.EventBuilder("pangolin_event")
        builder.addParam("page_name", getPageName()
        )
        builder.addParam("action", name)
        map?.forEach {
            builder.addParam(name = it.key, value = it.value.toString())
        }
        hashMap?.forEach {
            builder.addParam(name = it.key, value = it.value)
        }
        // Sent immediately with the application context, so it does not depend on this fragment
        // still being attached.
        builder.send(ctx = KnewView.application, immediately = true)
    }
}
