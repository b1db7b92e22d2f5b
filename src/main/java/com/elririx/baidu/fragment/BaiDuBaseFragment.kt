/*
 * Base for the Baidu news fragments: fixes the container layout, tags every tracked event with a
 * type built from the concrete subclass name, and lets subclasses send custom events carrying the
 * page name and an action.
 */
package com.elririx.baidu.fragment

import com.elririx.lib.foundation.event_tracking.EventTracking.EventBuilder
import com.elririx.view.R
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.main.KnewView
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment

/**************************************************
 * BaiDuBaseFragment
 *
 *  描述：BaiDu新闻父Fragment
 **************************************************/
abstract class BaiDuBaseFragment : KnewDataBindingBaseFragment<FragmentContainerBinding>() {
    override val layoutId: Int = R.layout.fragment_container

    override fun addExtraParams(eventBuilder: EventBuilder) {
        eventBuilder.addParam(
            "type",
            "baidu_sdk" + "--" + this.javaClass.simpleName
        )
    }

    fun upEvent(name: String, vararg strs: String) {
        val builder = EventBuilder("baidu_cpu_event")
            .addParam("page_name", getPageName())
            .addParam("action", name)

        // Extra values become strs0, strs1 and so on, in argument order.
        strs.forEachIndexed { index, s ->
            builder.addParam("strs$index",s)
        }
        builder.send(KnewView.application, true)
    }
}
