/*
 * Decides whether a view counts as visible. The view and all its ancestors must be shown, and at
 * least the given percentage of its area must be on screen. Any exception counts as not visible.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtils {
    private static boolean hasVisibleArea(View view, int percentage) {
        if (view == null
                || view.getVisibility() != View.VISIBLE
                || view.getParent() == null) {
            return false;
        }

        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }

        // The areas use long so that large views cannot overflow int. For example, a 100×200 view
        // with 100×100 visible gives 10,000×100 ≥ 20,000×50, so it passes at 50 percent.
        long visibleArea = (long) rect.height() * rect.width();
        long totalArea = (long) view.getHeight() * view.getWidth();

        if (totalArea <= 0) {
            return false;
        }

        return visibleArea * 100 >= totalArea * percentage;
    }

    private static boolean isViewShown(View view) {
        return view != null && view.isShown();
    }

    /**
     * 检查view是否可见,返回0表示可见
     */
    private static int checkVisibility(View view, int percentage) throws Throwable {
        if (!isViewShown(view)) {
            return 1;
        }

        if (!hasVisibleArea(view, percentage)) {
            return 2;
        }

        return 0;
    }

    public static boolean isViewVisible(View view, int percentage) {
        boolean result = false;
        try {
            result = checkVisibility(view, percentage) == 0;
        } catch (Throwable t) {
        }

        return result;
    }
}
