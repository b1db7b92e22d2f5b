/*
 * Turns on SmartSwipe swipe-back for activities across the whole application, passing in the
 * screen width, two colours and a shadow size taken from resources. activitySwipeBackFilter
 * decides for each activity, and it returns true only for the two web detail activity classes.
 */
package com.elririx.webbrowser.utils

import android.app.Activity
import android.app.Application
import androidx.core.content.ContextCompat
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeBack
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.webbrowser.R
import com.elririx.webbrowser.ui.activity.WebDetailNoRightDeleteActivity
import kotlin.math.roundToInt

object SwipUtils {
    private const val SLIDING_FACTOR = 0.0f
    fun init(application: Application) {
        // The shadow size is read from a dimension resource and rounded to whole pixels.
        val resources = application.resources
        SmartSwipeBack.activitySlidingBack(
            application, activitySwipeBackFilter, SystemUtils.getScreenSize().x,
            ContextCompat.getColor(application, R.color.backgroundSwip),
            ContextCompat.getColor(application, R.color.shadowSwip),
            resources.getDimension(R.dimen.smart_swipe_shadow_size).roundToInt(), SLIDING_FACTOR, 1
        )
    }

    /**
     * Set up when the object is first accessed, so it already exists by the time init passes it
     * on.
     */
    private val activitySwipeBackFilter = object : SmartSwipeBack.ActivitySwipeBackFilter {
        override fun onFilter(activity: Activity): Boolean {
            if (activity is WebDetailActivity) return true
            if (activity is WebDetailNoRightDeleteActivity) return true
            return false
        }
    }
}
