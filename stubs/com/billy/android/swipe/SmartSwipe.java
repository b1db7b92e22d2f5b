// Stands for SmartSwipe's entry class (library not served).
package com.billy.android.swipe;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {
    private SmartSwipe() {
    }

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The wrapper around the activity's page (put between the window's frame and the page on first call). */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View page = decor.getChildAt(0);
        if (page instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) page;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
        if (page != null) {
            ViewGroup.LayoutParams params = page.getLayoutParams();
            decor.removeView(page);
            wrapper.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(wrapper, 0, params);
        } else {
            decor.addView(wrapper, 0);
        }
        return wrapper;
    }
}
