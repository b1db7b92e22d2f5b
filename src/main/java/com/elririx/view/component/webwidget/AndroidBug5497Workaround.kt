/*
 * Resizes the first child of the activity's content frame whenever the window's visible height
 * changes, so the content ends above a soft keyboard. assistActivity builds the instance, and the
 * constructor adds a global layout listener on that child. On each layout pass the visible height
 * is compared with the last one seen; on a change the child's height is set to the visible height
 * or restored to the height it had before the first change.
 */
package com.elririx.view.component.webwidget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.elririx.view.utils.StatusBarUtils

/**
 * 全屏/沉浸式页面弹出软键盘时内容不上移(Android bug 5497)：监听布局变化，按可见高度调整内容区高度
 */
class AndroidBug5497Workaround private constructor(private val activity: Activity) {

    companion object {
        fun assistActivity(activity: Activity): AndroidBug5497Workaround {
            return AndroidBug5497Workaround(activity)
        }
    }

    /**
     * 是否调整高度
     */
    var enable = true

    /**
     * 计算可见高度时是否加上状态栏高度
     */
    var needAddStatusBarHeight = false

    /**
     * Null when the content view is not a FrameLayout or has no child; then no listener is added
     * and nothing is ever resized.
     */
    private val childOfContent: View? =
        (activity.findViewById<View>(android.R.id.content) as? FrameLayout)?.getChildAt(0)
    /**
     * Starts at 0 so that the first layout pass always counts as a change; originalHeight uses -1
     * to mean not yet captured.
     */
    private var usableHeightPrevious = 0
    private var originalHeight = -1

    init {
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        if (!enable) return
        val usableHeightNow = computeUsableHeight(child)
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = child.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            val params = child.layoutParams
            // Captured only on the first change, so every later restore returns to the layout's
            // own height value.
            if (originalHeight == -1) originalHeight = params.height
            // A difference above a quarter of the root height counts as a keyboard: root 2000,
            // visible 1200 gives 800 > 500, so height 1200; visible 1900 gives 100, so
            // originalHeight.
            params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                usableHeightSansKeyboard - heightDifference
            } else {
                // 键盘收起
                originalHeight
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(child: View): Int {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        val height = r.bottom - r.top
        // Adds the status bar height when needAddStatusBarHeight is set.
        return if (needAddStatusBarHeight) height + StatusBarUtils.getStatusBarHeight(activity) else height
    }
}
