// Stands for SmartSwipe's SmartSwipeBack (library not served): swipe-back for every activity the filter lets through.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;

public class SmartSwipeBack {
    private SmartSwipeBack() {
    }

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter, int edgeSize,
                                           int scrimColor, int shadowColor, int shadowSize,
                                           float slidingFactor, int direction) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (filter != null && !filter.onFilter(activity)) {
                    return;
                }
                SmartSwipe.wrap(activity).addConsumer(new ActivitySlidingBackConsumer(activity)
                        .setRelativeMoveFactor(slidingFactor)
                        .setScrimColor(scrimColor)
                        .setShadowColor(shadowColor)
                        .setShadowSize(shadowSize)
                        .setEdgeSize(edgeSize)
                        .enableDirection(direction));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
