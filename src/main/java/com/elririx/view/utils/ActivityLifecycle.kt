/*
 * Counts how many activities are started, to spot the app coming back from the background and send
 * a warm-boot tracking event at that moment. onActivityStarted and onActivityStopped must both run
 * for every activity, so the counter returns to zero only when no activity is started. The last
 * orientation seen is also kept, so that a restart caused by rotation is not counted.
 */
package com.elririx.view.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.orhanobut.logger.Logger

class ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    /**
     * Starts at 0, so on the very first start the check below passes only if getOrientation also
     * returns 0.
     */
    private var mActivityOrientation: Int = 0
    private var mActivityStartedCount: Int = 0
    private var mPreActivityStartedCount: Int = 0

    @SuppressLint("CheckResult")
    override fun onActivityStarted(activity: Activity) {
        mPreActivityStartedCount = this.mActivityStartedCount
        ++this.mActivityStartedCount
        val orientation = getOrientation(activity)
        // Returning from background counts as a warm boot, unless only the orientation changed
        if (this.mPreActivityStartedCount == 0 && this.mActivityStartedCount == 1 && orientation == this.mActivityOrientation) {
            Logger.d("后台热启动App")
            EventTracking.EventBuilder("starting_mode").addParam("mode", "warm_boot").send(activity, true)

        }
        this.mActivityOrientation = orientation
    }

    override fun onActivityStopped(activity: Activity) {
        this.mPreActivityStartedCount = this.mActivityStartedCount
        --this.mActivityStartedCount
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Returns 0 when the activity, its resources or its configuration are missing.
     */
    private fun getOrientation(activity: Activity?): Int {
        var orientation = 0
        if (activity != null) {
            if (activity.resources != null) {
                val config = activity.resources.configuration
                if (config != null) {
                    orientation = config.orientation
                }
            }
        }

        return orientation
    }


}
