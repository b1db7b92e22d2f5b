/*
 * Sets up swipe-to-go-back for activities with the SmartSwipe library. init registers global
 * sliding back for every activity the filter accepts. swipeActivityFinishListener instead wraps
 * one activity with its own consumer, which runs a callback and then finishes the activity. Both
 * paths use the same edge, scrim and shadow settings. Both accept an activity only if its simple
 * class name is in SwipeActivityProvider's enable_swipe_activity_list.
 */
package com.elririx.view.utils

import android.app.Activity

import androidx.core.content.ContextCompat

import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeBack
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.elririx.view.R
import com.elririx.view.configkcs.SwipeActivityProvider
import com.elririx.view.main.KnewView
import com.elririx.lib.foundation.utils.SystemUtils

object SwipeUtils {
    /**
     * Passed as the relative move factor in both setups, together with the same direction value.
     */
    private const val SLIDING_FACTOR = 0.0f
    private const val direction: Int = 1

    //侧滑返回边缘宽度
    private val edgeSize: Int = SystemUtils.getScreenSize().x

    //侧滑遮罩颜色
    private val scrimColor: Int =
        ContextCompat.getColor(KnewView.application, R.color.backgroundSwip)

    //侧滑边缘阴影宽度4dp
    private val shadowSize = SmartSwipe.dp2px(4, KnewView.application)

    //侧滑边缘阴影颜色
    private val shadowColor =
        ContextCompat.getColor(KnewView.application, R.color.shadowSwip)

    /**
     * Filter for the global setup: a null activity never gets swipe-back, and any other activity
     * must be on the configured list.
     */
    private val activitySwipeBackFilter = object : SmartSwipeBack.ActivitySwipeBackFilter {
        override fun onFilter(activity: Activity?): Boolean {
            if (activity == null) {
                return false
            }

            return checkActivityCanSwipe(activity)
        }
    }

    /**
     * Calling this first builds the shared fields, which read KnewView.application, so the
     * application must already be set.
     */
    fun init() {
        SmartSwipeBack.activitySlidingBack(
            KnewView.application,
            activitySwipeBackFilter,
            edgeSize,
            scrimColor,
            shadowColor,
            shadowSize,
            SLIDING_FACTOR,
            direction
        )
    }

    /**
     * 注册滑动退出监听
     * @param activity 当前activity
     * @param onActivitySwipeFinished 滑动退出时回调
     */
    fun swipeActivityFinishListener(activity: Activity, onActivitySwipeFinished: () -> Unit) {
        // Unlisted activities get no wrapper, so the callback never fires for them.
        if (!checkActivityCanSwipe(activity)) {
            return
        }

        val consumer = ActivitySlidingBackConsumer(activity)
            .setRelativeMoveFactor(SLIDING_FACTOR)
            .setScrimColor(scrimColor)
            .setShadowColor(shadowColor)
            .setShadowSize(shadowSize)
            .setEdgeSize(edgeSize)
            .enableDirection(direction)
            .addListener(object : SimpleSwipeListener() {
                override fun onSwipeOpened(
                    wrapper: SmartSwipeWrapper,
                    consumer: SwipeConsumer,
                    direction: Int
                ) {
                    // The callback runs before finish, while the activity is still alive; the
                    // anim_none pair then replaces the default close transition.
                    onActivitySwipeFinished.invoke()
                    activity.finish()
                    activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
                }
            })
        SmartSwipe.wrap(activity).addConsumer(consumer).enableLeft()
    }

    private fun checkActivityCanSwipe(activity: Activity): Boolean {
        // Exact match on the simple class name, so same-named classes in different packages both
        // match; a null model or list gives false.
        SwipeActivityProvider.model?.enable_swipe_activity_list?.forEach {
            if (activity.javaClass.simpleName == it) {
                return true
            }
        }
        return false
    }
}
